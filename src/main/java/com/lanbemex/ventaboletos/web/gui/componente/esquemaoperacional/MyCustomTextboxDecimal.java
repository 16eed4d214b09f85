/*
 * Text box for decimal amounts that moves values between BigDecimal and the shown string through a
 * StringDecimalToDecimalConverter: the converter's UI direction on write, its bean direction on
 * read. All three constructors attach the same ConstraintNumberBD and send the same client-side
 * formatting script, so an instance behaves alike whichever way it is built.
 */
package com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.ConstraintNumberBD;
import com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter;

import java.math.BigDecimal;

import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Textbox;

public class MyCustomTextboxDecimal extends Textbox {
	
	private static final long serialVersionUID = 1L;

	public MyCustomTextboxDecimal() {
		super();
		setConstraint(new ConstraintNumberBD(Integer.valueOf(
				8), 2, true));
		ejecutaJavaScript();
	}
	
	public void setValueBigDecimal(BigDecimal kmPagoConductor) {
		setValue(getBigDecimal(kmPagoConductor));
		
	}

	public MyCustomTextboxDecimal(String value) throws WrongValueException {
		super(value);
		setConstraint(new ConstraintNumberBD(Integer.valueOf(
				8), 2, true));
		ejecutaJavaScript();
	}
	
	public MyCustomTextboxDecimal(BigDecimal value) throws WrongValueException {
		// The value is stored here before the constraint is attached, which is the reverse of the
		// order used by the String constructor.
		setValue(getBigDecimal(value));
		setConstraint(new ConstraintNumberBD(Integer.valueOf(
				8), 2, true));
		ejecutaJavaScript();
	}
		
	private void ejecutaJavaScript(){
		// Targets this component's element by its UUID and asks for two decimal places, a comma as
		// decimal separator, no negatives and automatic correction.
		Clients.evalJavaScript("jQuery('#"+this.getUuid()+"').format({allow_negative:false,precision: 2,decimal:',',autofix:true});");
	}

	private String getBigDecimal(BigDecimal val) {
		return (String) new StringDecimalToDecimalConverter().coerceToUi(val, this);
	}
	
	/**
	 * Reads the shown text and turns it back into a BigDecimal with the converter's bean
	 * direction.
	 */
	public BigDecimal getValueBigDecimal() {
		return getBigDecimal(getValue());
	}

	private BigDecimal getBigDecimal(String val) {
		return (BigDecimal) new StringDecimalToDecimalConverter().coerceToBean(val, this);
	}
}
