/*
 * Holds a diagram's Integer id and description as a mutable item for a combo box, which shows the
 * description as its label.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Diagrama implements DisplayItemCombobox {
	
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

	/**
	 * Returns the description unchanged, so a null description gives a null label; no equals is
	 * defined, so two objects with the same id are still different.
	 */
	@Override
	public String getDisplay() {
		return getDescdiagrama();
	}
	
}
