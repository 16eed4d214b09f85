package com.lanbemex.ventaboletos.vo.tiposervicio;

import com.lanbemex.ventaboletos.entidad.TipoServicio;

/**
 * Lightweight id/description pair for a service type, usable without holding the entity.
 */
public class TipoServicioVO {

	private Integer tiposervicioId;
	private String descservicio;

	/**
	 * There are no setters, so the id and description are fixed once built.
	 */
	public TipoServicioVO(Integer tiposervicioId, String descservicio) {
		this.tiposervicioId = tiposervicioId;
		this.descservicio = descservicio;
	}

	/**
	 * Copies only the id and the description from the entity.
	 */
	public TipoServicioVO(TipoServicio tipoServicio) {
		// A null entity throws NullPointerException here.
		this.tiposervicioId = tipoServicio.getTiposervicioId();
		this.descservicio = tipoServicio.getDescservicio();
	}

	public Integer getTiposervicioId() {
		return tiposervicioId;
	}

	public String getDescservicio() {
		return descservicio;
	}

}
