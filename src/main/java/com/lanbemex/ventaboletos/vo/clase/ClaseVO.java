/*
 * Pairs a service-class id with its description, built either from raw values or from a
 * ClaseServicio entity.
 */
package com.lanbemex.ventaboletos.vo.clase;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;

public class ClaseVO {

	private Integer claseId;
	private String descClase;

	public ClaseVO(Integer claseId, String descClase) {
		this.claseId = claseId;
		this.descClase = descClase;
	}

	/**
	 * The entity must be non-null. Only its id and description are read, so later changes to the
	 * entity don't reach this object.
	 */
	public ClaseVO(ClaseServicio clase) {
		this.claseId = clase.getClaseservicioId();
		this.descClase = clase.getDescclase();
	}

	public Integer getClaseId() {
		return claseId;
	}

	public void setClaseId(Integer claseId) {
		this.claseId = claseId;
	}

	public String getDescClase() {
		return descClase;
	}

	public void setDescClase(String descClase) {
		this.descClase = descClase;
	}

}
