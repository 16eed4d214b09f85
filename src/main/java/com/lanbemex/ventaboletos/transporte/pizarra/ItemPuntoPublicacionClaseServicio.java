/*
 * Links a claseServicioId to a puntoPublicacionId with an activo flag. It serves as a serializable
 * element of ItemPuntoPublicacion's clasesServicio list.
 */
package com.lanbemex.ventaboletos.transporte.pizarra;

import java.io.Serializable;

public class ItemPuntoPublicacionClaseServicio implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds its own copy of the point id. ItemPuntoPublicacion.setPuntoPublicacionId does not
	 * update it.
	 */
	private int puntoPublicacionId;
	private int claseServicioId;
	private boolean activo;
	
	public int getClaseServicioId() {
		return claseServicioId;
	}
	public void setClaseServicioId(int claseServicioId) {
		this.claseServicioId = claseServicioId;
	}
	public int getPuntoPublicacionId() {
		return puntoPublicacionId;
	}
	public void setPuntoPublicacionId(int puntoPublicacionId) {
		this.puntoPublicacionId = puntoPublicacionId;
	}
	public boolean isActivo() {
		return activo;
	}
	public void setActivo(boolean activo) {
		this.activo = activo;
	}
}
