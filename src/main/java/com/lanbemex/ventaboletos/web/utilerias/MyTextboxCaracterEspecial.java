/*
 * Integer input box shown in upper case through the text-transform style; its value and text
 * accessors pass every call, null included, straight to Intbox.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Intbox;

public class MyTextboxCaracterEspecial extends Intbox {
	private static final long serialVersionUID = 1L;

	public MyTextboxCaracterEspecial() {
		// text-transform changes only how the browser draws the text, not the value sent back.
		setStyle("text-transform:uppercase;");
	}
	
	@Override
	public Integer getValue() throws WrongValueException {
		return super.getValue();
	}

	@Override
	public void setValue(Integer value) throws WrongValueException {
		
		
		if (value == null) {
			super.setValue(value);
		} else {
			super.setValue(value);
		}
	}
	
	
	
	@Override
	public String getText() throws WrongValueException {
	
		return super.getText();
	}

	@Override
	public void setText(String value) throws WrongValueException {
		if (value == null)
			super.setText(value);
		else
			super.setText(value);
	}

	

}
