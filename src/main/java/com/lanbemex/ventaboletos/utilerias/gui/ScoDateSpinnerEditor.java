/*
 * Spinner date editor whose commit sends blank text to the model as null instead of parsing it.
 * ScoDateChooserDateModel then records "no date".
 */
package com.lanbemex.ventaboletos.utilerias.gui;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

import org.apache.commons.lang.StringUtils;

class ScoDateSpinnerEditor extends javax.swing.JSpinner.DateEditor {

	private static final long serialVersionUID = 1L;

	public ScoDateSpinnerEditor(JSpinner spinner, String format) {
		super(spinner, format);
	}

	@Override
	public void commitEdit() throws ParseException {
		JFormattedTextField txt = getTextField();
		// Non-blank text goes through normal parsing and can throw ParseException.
		if (StringUtils.isNotBlank(txt.getText())) {
			super.commitEdit();
		} else {
			this.getModel().setValue(null);
		}
	}

}
