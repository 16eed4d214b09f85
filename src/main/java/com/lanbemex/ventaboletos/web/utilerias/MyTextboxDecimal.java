/*
 * Decimal input box that formats typing on the client with the jQuery maskMoney plugin and reads
 * values written with a point between thousands and a decimal comma. afterCompose must run first:
 * it applies the mask and creates the inner constraint, which is null until then. The onChanging
 * listener calls that constraint on every keystroke. Constraints set from outside are kept aside
 * and run by the inner constraint before its own checks for a required value, a maximum value, or
 * precision and scale. getValueDecimal turns the text into a BigDecimal through getBigDecimal.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;
import java.text.MessageFormat;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Constraint;
import org.zkoss.zul.Textbox;

public class MyTextboxDecimal extends Textbox implements AfterCompose
{

	private static final long serialVersionUID = 1L;
	/**
	 * Parsed with new BigDecimal, so it is written in plain notation with a decimal point, e.g.
	 * 1000.50.
	 */
	private String maxValue;
	private Integer precision;
	private Integer scale;
	private Boolean obligatorio = Boolean.FALSE;
	private Boolean allowZero = Boolean.FALSE;
	private Boolean allowNegative = Boolean.TRUE;
	private Boolean defaultZero = Boolean.FALSE;
	private Constraint myConstraint;
	private Constraint constraintTag;


	public MyTextboxDecimal(String value) throws WrongValueException
	{
		super(value);
		registrarEventos();
	}
	public MyTextboxDecimal()
	{
		registrarEventos();
	}
	
	private void registrarEventos() 
	{
		addEventListener("onChanging", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				
				if( event instanceof InputEvent)
				{
					InputEvent ev = (InputEvent) event;
					String val = ev.getValue();
					// Validates the text while it is being typed, so an error shows before the
					// field loses focus.
					myConstraint.validate(MyTextboxDecimal.this, val);
				}
			}
			
		});
		
		
	}
	
	
	/**
	 * Blank input gives null. For example, "1.234,5" becomes 1234.5 and "-1.234,5" becomes
	 * -1234.5.
	 */
	private BigDecimal getBigDecimal(String val)
	{
		if(val == null || val.trim().equals(""))
			return null;
		
		val = val.trim();
		boolean negativo = val.startsWith("-");
		
		if( negativo )
		{
			// A lone minus sign leaves nothing to parse and yields null.
			val = val.replace("-", "").replace(".", "").replace(",", "."); // América com ponto na casa dos milhares e virgula decimal
			return val.isEmpty() ? null : new BigDecimal(val).negate();
		}
		else
		{
			
			BigDecimal b = new BigDecimal(val.replace(".", "")  // América com ponto na casa dos milhares e virgula decimal
					.replace(",", "."));
			
			// A whole number such as "1.234" with scale 2 becomes 1234.00; the negative branch
			// does not apply this scale.
			if (b.scale() == 0 && scale != null)
			{
				b = b.setScale(scale);
			}
			
			
			return b;
		}
	}

	/**
	 * Called from afterCompose because the script finds the element by its UUID in the page. The
	 * Boolean flags are written into the options as true or false.
	 */
	private void aplicarMascara()
	{

		// The mask writes what getBigDecimal reads: a point between thousands and a decimal comma.
		// Its decimal places default to 2 when no scale is set.
		Clients.evalJavaScript("jQuery('#" + getUuid()
				+ "').maskMoney({allowZero:" + allowZero 
				+ ", allowNegative:" + allowNegative 
				+ ", defaultZero:" + defaultZero 
				+ "," + "thousands:'"
				+ "." + "', decimal:',', precision:" + (scale == null ? 2:scale) + "})");
	}

	public String getMaxValue()
	{
		return this.maxValue;
	}

	public void setMaxValue(String maxValue)
	{
		this.maxValue = maxValue;
	}

	public Boolean getObligatorio()
	{
		return obligatorio;
	}

	public void setObligatorio(Boolean obligatorio)
	{
		this.obligatorio = obligatorio;
	}

	public Integer getPrecision()
	{
		return precision;
	}

	public void setPrecision(Integer precision)
	{
		this.precision = precision;
	}

	public Integer getScale()
	{
		return scale;
	}

	public void setScale(Integer scale)
	{
		this.scale = scale;
	}

	public BigDecimal getValueDecimal()
	{
		String val = getValue();
		return getBigDecimal(val);
	}

	public Boolean getAllowZero()
	{
		return allowZero;
	}

	public void setAllowZero(Boolean allowZero)
	{
		this.allowZero = allowZero;
	}

	public Boolean getDefaultZero()
	{
		return defaultZero;
	}

	public void setDefaultZero(Boolean defaultZero)
	{
		this.defaultZero = defaultZero;
	}

	public void afterCompose()
	{
		aplicarMascara();

		myConstraint = new MyTextboxDecimalConstraint();

		super.setConstraint(myConstraint);

	}

	// Constraints externas sao guardadas e validadas dentro de MyTextboxDecimalConstraint
	public void setConstraint(Constraint c)
	{
		// The inner constraint and null go to the textbox; any other constraint is stored in
		// constraintTag, so the installed inner constraint is not replaced.
		if (c instanceof MyTextboxDecimalConstraint || c == null)
			super.setConstraint(c);
		else
			this.constraintTag = c;

	}

	class MyTextboxDecimalConstraint implements Constraint
	{
		public void validate(Component comp, Object oVal) throws WrongValueException
		{

			if (constraintTag != null)
				constraintTag.validate(comp, oVal);

			String val = oVal != null ? oVal.toString() : null;

			// Runs before the maximum check, so an empty required field fails even when maxValue
			// is set.
			if (obligatorio && (val == null || val.trim().equals("")))
				throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDOBLIGATORIO"));

			// When maxValue is set, precision and scale are not checked at all.
			if (maxValue != null)
			{
				BigDecimal bd = getBigDecimal(val);

				// An empty optional value passes.
				if (bd == null)
					return;

				BigDecimal bdMaxValue = new BigDecimal(maxValue);

				if (bd.compareTo(bdMaxValue) > 0) 
				{
					// Clears the field. The constraint is taken off around setText so that
					// clearing the text does not run validation again, then put back.
					MyTextboxDecimal.this.setRawValue((String)null);
					Constraint c = MyTextboxDecimal.this.getConstraint();
					MyTextboxDecimal.this.setConstraint((String)null);
					MyTextboxDecimal.this.setText((String)null);
					MyTextboxDecimal.this.setConstraint(c);
					
					throw new WrongValueException(comp,
							new MessageFormat(Labels.getLabel("MSG.CONSTRAINT.MyTextboxDecimalConstraint.valorMaximo"))
									.format(new String[] { maxValue }));
				}
			}
			else if (precision != null && scale != null)
			{
				// For example, with precision 7 and scale 2, 123456.7 has precision 7 and scale 1,
				// and 7 > 5+1 rejects it; 1.234 is rejected because its scale 3 exceeds 2.
				BigDecimal valor = getBigDecimal(val);
				if(valor==null)
					return;
				
				// precision minus scale is the allowed integer digits; e.g. precision 7, scale 2:
				// 12345.67 has precision 7, which passes 7 > 5+2 as false.
				if (valor.precision() > (precision - scale + valor.scale()) || valor.scale() > scale)
				{
					MyTextboxDecimal.this.setRawValue((String)null);
					Constraint c = MyTextboxDecimal.this.getConstraint();
					MyTextboxDecimal.this.setConstraint((String)null);
					MyTextboxDecimal.this.setText((String)null);
					MyTextboxDecimal.this.setConstraint(c);
					// The message receives the allowed integer digits and decimal places, e.g. 5
					// and 2.
					throw new WrongValueException(comp,
							Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD",
									new Object[] { precision - scale, scale }));
				}
			}
		}
	}

	public Boolean getAllowNegative() 
	{
		return allowNegative;
	}

	public void setAllowNegative(Boolean allowNegative) 
	{
		this.allowNegative = allowNegative;
	}

}
