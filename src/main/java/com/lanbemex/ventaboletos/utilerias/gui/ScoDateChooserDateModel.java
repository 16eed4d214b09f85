/*
 * SpinnerDateModel that can hold "no date". While isValid is false, getValue and getDate return
 * null, and the underlying value stays on a fixed parked date so the superclass always has a Date.
 * The range comes from the constructor, and the step unit is one year.
 */
package com.lanbemex.ventaboletos.utilerias.gui;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.ManejaFecha;

import java.util.Date;

import javax.swing.SpinnerDateModel;

/**
 * Permite la posibilidade de poner un periodo de data invalida.
 * 
 */
class ScoDateChooserDateModel extends SpinnerDateModel
{
	private static final long serialVersionUID = 1L;
	private boolean isValid;
	
	public ScoDateChooserDateModel(Boolean setInitDate, Date initDate, Date earliestDate, Date latestDate)
	{
		super(initDate, earliestDate, latestDate, java.util.Calendar.YEAR);
		// With setInitDate false, the model starts empty even though initDate is stored
		// underneath.
		isValid = setInitDate;
	}
	
	public Object getValue() {
		if(isValid) {
			return super.getValue();
		}
		return null;
	}
	
	public Date getDate() {
		if(isValid) {
			return super.getDate();
		}
		return null;
	}
	
	public void setValue(Object newValue) {
		// A null value marks the model empty; any non-null value makes it valid again.
		isValid = newValue != null;
		if(isValid) {
			super.setValue(newValue);
		} else {
			try {
				//Congela a data em 01/01/1970
				super.setValue(ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE, "01/01/1970"));
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
