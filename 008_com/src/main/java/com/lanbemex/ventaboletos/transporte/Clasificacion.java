/*
 * Combobox item for a classification that shows descclasificacion as its display text. Identity
 * rests only on clasificacionId: two instances with the same id are equal even when their
 * descriptions or articuloId differ.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Clasificacion implements DisplayItemCombobox{

	private int clasificacionId;
	
	private String descclasificacion;
	
	/**
	 * No constructor sets this field; it stays 0 until setArticuloId is called, and equals and
	 * hashCode ignore it.
	 */
	private int articuloId;
	
	/**
	 * @param clasificacionId
	 */
	public Clasificacion(int clasificacionId) {
		this.clasificacionId = clasificacionId;
	}


	/**
	 * @return the clasificacionId
	 */
	public int getClasificacionId() {
		return clasificacionId;
	}

	/**
	 * @param clasificacionId the clasificacionId to set
	 */
	public void setClasificacionId(int clasificacionId) {
		this.clasificacionId = clasificacionId;
	}

	/**
	 * @return the descclasificacion
	 */
	public String getDescclasificacion() {
		return descclasificacion;
	}

	/**
	 * @param descclasificacion the descclasificacion to set
	 */
	public void setDescclasificacion(String descclasificacion) {
		this.descclasificacion = descclasificacion;
	}


	public Clasificacion() {
	}


	/**
	 * @param clasificacionId
	 * @param descclasificacion
	 */
	public Clasificacion(int clasificacionId, String descclasificacion) {
		this.clasificacionId = clasificacionId;
		this.descclasificacion = descclasificacion;
	}
	
	
	/**
	 * Returns null for objects built with the id-only or no-arg constructor until
	 * setDescclasificacion is called.
	 */
	@Override
	public String getDisplay() {
		
		return this.descclasificacion;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses only the id, matching equals; for example, id 5 gives 31 * 1 + 5 = 36.
		final int prime = 31;
		int result = 1;
		result = prime * result + clasificacionId;
		return result;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so a subclass instance never equals a plain
		// Clasificacion with the same id.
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
