/*
 * Item for a JComboBox whose toString returns display, so the combo shows that text while the
 * caller reads id and whatever extra data the chosen constructor stored.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.HashMap;

public class paraJComboBox {

	private String id;
	private String display;
	private String datoExtra;
	/**
	 * Raw HashMap, filled only by the map constructor or setInfoExtra and otherwise null.
	 */
	private HashMap infoExtra;
	
	public paraJComboBox(String id, String display){
		this.id= id;
		this.display = display;
	}
	
	public paraJComboBox(String id, String display, String datoExtra){
		this.id= id;
		this.display = display;
		this.datoExtra = datoExtra;
	}
	
	
	public paraJComboBox(String id, String display, HashMap infoExtra){
		this.id= id;
		this.display = display;
		this.infoExtra = infoExtra;
	}
	
	public String getDisplay() {
		return display;
	}
	public String getId() {
		return id;
	}

	/**
	 * Parses id on each call, e.g. "12" gives 12L; an id that is not a decimal long throws
	 * NumberFormatException.
	 */
	public Long getIdToLong() {
		return Long.valueOf(id);
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public String toString() {
		return display;
	}

	public String getDatoExtra() {
		return datoExtra;
	}

	public void setDatoExtra(String datoExtra) {
		this.datoExtra = datoExtra;
	}

	public HashMap getInfoExtra() {
		return infoExtra;
	}

	public void setInfoExtra(HashMap infoExtra) {
		this.infoExtra = infoExtra;
	}
	
	
}
