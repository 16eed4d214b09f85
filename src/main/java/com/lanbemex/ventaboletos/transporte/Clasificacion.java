/*
 * A classification with an id, description and article id for selection lists; its equals and
 * hashCode use only clasificacionId.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Clasificacion implements DisplayItemCombobox {
 
	private int clasificacionId;
	private String descclasificacion;
	/**
	 * The article id is carried along but ignored by equals and hashCode.
	 */
	private int articuloId;
	
	public Clasificacion(int clasificacionId) {
		this.clasificacionId = clasificacionId;
	}
	public int getClasificacionId() {
		return clasificacionId;
	}
	public void setClasificacionId(int clasificacionId) {
		this.clasificacionId = clasificacionId;
	}
	public String getDescclasificacion() {
		return descclasificacion;
	}
	public void setDescclasificacion(String descclasificacion) {
		this.descclasificacion = descclasificacion;
	}
	/**
	 * Leaves the id at 0, so instances made this way are equal to each other until the id is set.
	 */
	public Clasificacion() {
	}
	
	public Clasificacion(int clasificacionId, String descclasificacion) {
		this.clasificacionId = clasificacionId;
		this.descclasificacion = descclasificacion;
	}
	
	@Override
	public String getDisplay() {
        // Returns null when only the id was given to the constructor.
        return descclasificacion;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 plus the id; e.g. id 7 gives 38.
		result = prime * result + clasificacionId;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Clasificacion other = (Clasificacion) obj;
		if (clasificacionId != other.clasificacionId)
			return false;
		return true;
	}
	public int getArticuloId() {
		return articuloId;
	}
	public void setArticuloId(int articuloId) {
		this.articuloId = articuloId;
	}

}
