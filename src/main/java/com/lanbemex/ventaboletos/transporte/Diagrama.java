/*
 * Holds a diagram id and description, built only through the two-argument constructor, and returns
 * the description as its DisplayItemCombobox text.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

/**
 * Without an equals override, two instances with the same id are distinct under Object identity
 * equality.
 */
public class Diagrama implements DisplayItemCombobox{
	
	private Integer diagramaautobusId;
	private String descdiagrama;
	
	public Diagrama(Integer diagramaautobusId, String descdiagrama) {
		super();
		this.diagramaautobusId = diagramaautobusId;
		this.descdiagrama = descdiagrama;
	}
	
	public Integer getDiagramaautobusId() {
		return diagramaautobusId;
	}
	public void setDiagramaautobusId(Integer diagramaautobusId) {
		this.diagramaautobusId = diagramaautobusId;
	}
	public String getDescdiagrama() {
		return descdiagrama;
	}
	public void setDescdiagrama(String descdiagrama) {
		this.descdiagrama = descdiagrama;
	}

	@Override
	public String getDisplay() {
		return getDescdiagrama();
	}
	

}
