/*
 * Text box that trims its input and can force it to lower or upper case. Two flags choose the
 * case; their setters reapply a matching text-transform style. The value and text accessors
 * convert on the way in and again on the way out. When both flags are on, lower case wins, because
 * it is checked first in every method.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Textbox;

public class MyTextboxCustom extends Textbox {
	private boolean isLowerCase;
	private boolean isUpperCase;

	public MyTextboxCustom() {
		isLowerCase = false;
		isUpperCase = false;

		getDefiniedStyle();
	}

	/**
	 * Converts again on read because the style only changes the display, and text typed in the
	 * browser arrives in its original case.
	 */
	@Override
	public String getValue() throws WrongValueException {

		if (isLowerCase)
			return super.getValue().toLowerCase().trim();

		if (isUpperCase)
			return super.getValue().toUpperCase().trim();

		return super.getValue().trim();
	}

	@Override
	public void setValue(String value) throws WrongValueException {

		if (value == null)
			super.setValue(value);
		else if (isLowerCase)
			super.setValue(value.toLowerCase().trim());
		else if (isUpperCase)
			super.setValue(value.toUpperCase().trim());
		else
			super.setValue(value.trim());

	}

	@Override
	public String getText() throws WrongValueException {
		if (isLowerCase)
			return super.getText().toLowerCase().trim();

		if (isUpperCase)
			return super.getText().toUpperCase().trim();

		return super.getText().trim();
	}

	@Override
	public void setText(String value) throws WrongValueException {

		if (value == null)
			super.setText(value);
		else if (isLowerCase)
			super.setText(value.toLowerCase().trim());
		else if (isUpperCase)
			super.setText(value.toUpperCase().trim());
		else
			super.setText(value.trim());

	}

	/**
	 * With both flags off the style is set to null, which is the state the constructor leaves.
	 */
	private void getDefiniedStyle() {
		if (isLowerCase)
			setStyle("text-transform:lowercase;");
		else if (isUpperCase)
			setStyle("text-transform:uppercase;");
		else
			setStyle(null);
	}

	public boolean isLowerCase() {
		return isLowerCase;
	}

	public void setIsLowerCase(boolean isLowerCase) {
		this.isLowerCase = isLowerCase;
		getDefiniedStyle();
	}

	public boolean isUpperCase() {
		return isUpperCase;
	}

	public void setIsUpperCase(boolean isUpperCase) {
		this.isUpperCase = isUpperCase;
		getDefiniedStyle();
	}
}
