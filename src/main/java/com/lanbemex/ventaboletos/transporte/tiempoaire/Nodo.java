/*
 * Pairs a node id with its description so a combo box can list the node by that description; both
 * values come from the constructor and can be changed later through the setters.
 */
package com.lanbemex.ventaboletos.transporte.tiempoaire;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Nodo implements DisplayItemCombobox{
	
	private Integer nodoId;
	private String descnodo;
	
	public Nodo(Integer nodoId,String descnodo){
		this.nodoId=nodoId;
		this.descnodo=descnodo;
	}
	public Integer getNodoId() {
		return nodoId;
	}
	public void setNodoId(Integer nodoId) {
		this.nodoId = nodoId;
	}
	public String getDescnodo() {
		return descnodo;
	}
	public void setDescnodo(String descnodo) {
		this.descnodo = descnodo;
	}
	@Override
	public String getDisplay() {
		return getDescnodo();
	}
}
