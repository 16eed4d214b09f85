/*
 * Combobox item that carries an id, a name and a Float fare, and shows only the name as its label
 * through getDisplay.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

@SuppressWarnings("serial")
public class Via implements DisplayItemCombobox {

	private Integer via_id;
	private String nombVia;
	private Float tarifa;
	
	/**
	 * The only constructor, so every Via is built with all three values, any of which may be null.
	 */
	public Via(Integer via_id, String nombVia, Float tarifa){
		this.via_id = via_id;
		this.nombVia = nombVia;
		this.tarifa = tarifa;
	}
	
	public Integer getVia_id() {
		return via_id;
	}
	public void setVia_id(Integer viaId) {
		this.via_id = viaId;
	}
	public String getNombVia() {
		return nombVia;
	}
	public void setNombVia(String nombVia) {
		this.nombVia = nombVia;
	}
	public Float getTarifa() {
		return tarifa;
	}
	public void setTarifa(Float tarifa) {
		this.tarifa = tarifa;
	}

	/**
	 * Returns the name as the combobox label; with a null nombVia the label is null.
	 */
	@Override
	public String getDisplay() {
		return getNombVia();
	}
	
	
}
