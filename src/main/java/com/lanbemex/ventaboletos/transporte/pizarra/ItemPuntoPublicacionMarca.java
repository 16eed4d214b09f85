/*
 * Links a marcaId to a puntoPublicacionId with an activo flag. It serves as a serializable element
 * of ItemPuntoPublicacion's marcas list.
 */
package com.lanbemex.ventaboletos.transporte.pizarra;

import java.io.Serializable;

public class ItemPuntoPublicacionMarca implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * A separate copy of the owning point id. Changing the id on ItemPuntoPublicacion leaves it
	 * untouched.
	 */
	private int puntoPublicacionId;
	private int marcaId;
	private boolean activo;
	
	public int getPuntoPublicacionId() {
		return puntoPublicacionId;
	}
	public void setPuntoPublicacionId(int puntoPublicacionId) {
		this.puntoPublicacionId = puntoPublicacionId;
	}
	public int getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(int marcaId) {
		this.marcaId = marcaId;
	}
	public boolean isActivo() {
		return activo;
	}
	public void setActivo(boolean activo) {
		this.activo = activo;
	}
}
