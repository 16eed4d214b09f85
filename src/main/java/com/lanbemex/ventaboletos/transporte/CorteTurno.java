/*
 * Pairs a corte turno id with its operation number and exposes that number as its
 * DisplayItemCombobox text.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class CorteTurno implements DisplayItemCombobox{

	private Integer corteturnoId;
	
	private Integer numooperacioncorte;
	
	public CorteTurno() {
		
	}
	
	public CorteTurno(Integer corteturnoId, Integer numooperacioncorte) {
		super();
		this.corteturnoId = corteturnoId;
		this.numooperacioncorte = numooperacioncorte;
	}

	/**
	 * String.valueOf receives the Integer as an Object, so a null number (as after the no-arg
	 * constructor) yields the text "null" instead of throwing.
	 */
	public String getDisplay() {
		return String.valueOf(getNumooperacioncorte());
	}
	
	public Integer getCorteTurnoId() {
		return corteturnoId;
	}
	public void setCorteTurnoId(Integer corteturnoId) {
		this.corteturnoId = corteturnoId;
	}
	public Integer getNumooperacioncorte() {
		return numooperacioncorte;
	}
	public void setNumooperacioncorte(Integer numooperacioncorte) {
		this.numooperacioncorte = numooperacioncorte;
	}
	
	
}
