/*
 * A ZK textbox for decimal amounts typed with dot thousands and a comma decimal. afterCompose
 * attaches a client-side money mask and installs an inner constraint, and an onChanging listener
 * runs that constraint on every keystroke. The constraint first runs any constraint set from
 * outside, then checks the required flag and either a maximum value or integer and decimal digit
 * limits. It clears the box when a limit is broken.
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

public class MyTextboxDecimal extends Textbox implements AfterCompose {
	private static final long serialVersionUID = 1L;
	private String maxValue;
	private Integer precision;
	private Integer scale;
	private Boolean obligatorio = false;
	private Boolean allowZero = false;
	private Boolean allowNegative = true;
	private Boolean defaultZero = false;
	private Constraint myConstraint = null;
	/**
	 * Holds a constraint supplied from outside, such as from page markup. setConstraint keeps it
	 * here so that it runs before the inner checks instead of replacing them.
	 */
	private Constraint constraintTag;

	public MyTextboxDecimal(String value) throws WrongValueException {
		super(value);
		registrarEventos();
	}

	public MyTextboxDecimal() {
		registrarEventos();
	}

	private void registrarEventos() {
		addEventListener("onChanging", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				if (event instanceof InputEvent) {
					InputEvent ev = (InputEvent) event;
					String val = (String) ev.getValue();
					// This depends on afterCompose having assigned myConstraint before the first
					// onChanging event arrives.
					myConstraint.validate(MyTextboxDecimal.this, val);
				}
			}
		});
	}

	/**
	 * Parses masked text by dropping dots and turning the comma into a decimal point: "1.234,5"
	 * gives 1234.5, and "1.234" with scale 2 gives 1234.00. A leading minus is stripped and the
	 * result negated, so "-1.234,5" gives -1234.5 without scale padding. Blank text or a lone "-"
	 * gives null.
	 */
	private BigDecimal getBigDecimal(String val) {
		if (val == null || val.trim().equals("")) {
			return null;
		} else {
			val = val.trim();
			boolean negativo = val.startsWith("-");
			if (negativo) {
				val = val.replace("-", "");
				val = val.replace(".", "");
				val = val.replace(",", ".");
				if (val.isEmpty()) {
					return null;
				} else {
					return new BigDecimal(val).negate();
				}
			} else {
				BigDecimal b = new BigDecimal(val.replace(".", "").replace(",", "."));
				if (b.scale() == 0 && scale != null) {
					b = b.setScale(scale);
				}
				return b;
			}
		}
	}

	/**
	 * The client mask uses dot thousands and comma decimal with scale digits (2 when scale is
	 * null).
	 */
	private void aplicarMascara() {
		// The scale, not the precision field, feeds the mask's precision option. The Boolean flags
		// concatenate as JavaScript true/false literals.
		Clients.evalJavaScript("jQuery('#" + getUuid() + "').maskMoney(" + "{allowZero:" + allowZero
				+ ", " + "allowNegative:" + allowNegative
				+ ", " + "defaultZero:" + defaultZero
				+ "," + "thousands:'.'," + " decimal:','," + " precision:" + (scale == null ? 2 : scale)
				+ "})");
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public Boolean getObligatorio() {
		return obligatorio;
	}

	public void setObligatorio(Boolean obligatorio) {
		this.obligatorio = obligatorio;
	}

	public Integer getPrecision() {
		return precision;
	}

	public void setPrecision(Integer precision) {
		this.precision = precision;
	}

	public Integer getScale() {
		return scale;
	}

	public void setScale(Integer scale) {
		this.scale = scale;
	}

	public BigDecimal getValueDecimal() {
		return getBigDecimal(getValue());
	}

	public Boolean getAllowZero() {
		return allowZero;
	}

	public void setAllowZero(Boolean allowZero) {
		this.allowZero = allowZero;
	}

	public Boolean getDefaultZero() {
		return defaultZero;
	}

	public void setDefaultZero(Boolean defaultZero) {
		this.defaultZero = defaultZero;
	}

	public void afterCompose() {
		aplicarMascara();
		// The inner constraint goes straight to super so that it is not stored in constraintTag as
		// an outside constraint.
		myConstraint = new MyTextboxDecimalConstraint();
		super.setConstraint(myConstraint);
	}

	@Override
	public void setConstraint(Constraint c) {
		if (!(c instanceof MyTextboxDecimalConstraint) && c != null) {
			this.constraintTag = c;
		} else {
			super.setConstraint(c);
		}
	}

	public Boolean getAllowNegative() {
		return allowNegative;
	}

	public void setAllowNegative(Boolean allowNegative) {
		this.allowNegative = allowNegative;
	}

	class MyTextboxDecimalConstraint implements Constraint {

		public MyTextboxDecimalConstraint() {
			super();
		}

		@Override
		public void validate(Component comp, Object oVal) throws WrongValueException {
			if (constraintTag != null) {
				constraintTag.validate(comp, oVal);
			}
			
			String val = oVal != null ? oVal.toString() : null;

			if (obligatorio && (val == null || val.trim().equals(""))) {
				throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDOBLIGATORIO"));
			}

			if (maxValue != null) {
				BigDecimal bd = getBigDecimal(val);
				if (bd == null) {
					return;
				}
				// maxValue is parsed as plain BigDecimal text with a dot decimal, unlike the
				// masked user input.
				BigDecimal bdMaxValue = new BigDecimal(maxValue);
				if (bd.compareTo(bdMaxValue) > 0) {
					setRawValue(null);
					Constraint c = getConstraint();
					// The constraint is removed while the text is cleared, so the emptied box is
					// not validated again, and is then restored.
					setConstraint((String) null);
					setText(null);
					setConstraint(c);
					throw new WrongValueException(comp, new MessageFormat(
							Labels.getLabel("MSG.CONSTRAINT.MyTextboxDecimalConstraint.valorMaximo")).format(new String[] { maxValue }));
				}
			} else {

				// Los digitos enteros no deben superar precision - 2
				// y los decimales no deben superar scale
				if (precision != null && scale != null) {

					BigDecimal valor = getBigDecimal(val);
					if (valor == null) {
						return;
					}

					// precision minus the value's scale counts its integer digits, so they are
					// limited to precision - 2 and decimals to scale. With precision 7 and scale
					// 2, 12345,67 passes, while 123456,7 (precision 7 > 5 + 1) is rejected.
					if (valor.precision() > (precision - 2 + valor.scale()) || valor.scale() > scale) {
						setRawValue(null);
						Constraint c = getConstraint();
						setConstraint((String) null);
						setText(null);
						setConstraint(c);
						throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD", new Object[] { (precision - 2),
								scale }));
					}
				}
			}
		}
	}
}
