/*
 * Holds an integer id and a text description, is Serializable, and returns the description from
 * getDisplay for DisplayItemCombobox.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.io.Serializable;

public class EstatusEnvio implements Serializable, DisplayItemCombobox{
	
	private Integer statusenvioId;
	private String descstatus;
	
	/**
	 * Leaves both fields null until the setters run, so getDisplay returns null on an instance
	 * built this way.
	 */
	public EstatusEnvio() {
		
	}
	
	public EstatusEnvio(Integer statusenvioId, String descstatus) {
		this.statusenvioId = statusenvioId;
		this.descstatus = descstatus;
	}
	
	public Integer getStatusenvioId() {
		return statusenvioId;
	}
	public void setStatusenvioId(Integer statusenvioId) {
		this.statusenvioId = statusenvioId;
	}
	public String getDescstatus() {
		return descstatus;
	}
	public void setDescstatus(String descstatus) {
		this.descstatus = descstatus;
	}

	@Override
	public String getDisplay() {
		return getDescstatus();
	}

}
