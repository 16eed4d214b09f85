/*
 * Serializable record of one trip of a transfer, identified by trip id and date, together with
 * origin, destination, service class and brand ids. Every field is a nullable wrapper set and read
 * through plain accessors.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;
import java.util.Date;

/**
 * Trip at one end of a transfer: the trip, its date and the stretch from origin to destination.
 */
public class ItemTransbordoCorrida implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer corridaId;
	/**
	 * The Date object is stored and returned by reference, so changing it outside also changes
	 * this item.
	 */
	private Date fecCorrida;
	private Integer origenId;
	private Integer destinoId;
	private Integer claseServicioId;
	private Integer marcaId;

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getFecCorrida() {
		return fecCorrida;
	}

	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
}
