/*
 * Serializable projection of a route link that keeps only the id and description of the referenced
 * ruta.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.io.Serializable;

public class PricingRuta implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer rutaId;
	private String descruta;

	public PricingRuta() {
		super();
	}

	public PricingRuta(
			com.lanbemex.ventaboletos.entidad.PricingRuta pricingRuta) {
		this();
		// There is no null check, so the entity must reference a ruta or construction throws a
		// NullPointerException.
		this.rutaId = pricingRuta.getRuta().getRutaId();
		this.descruta = pricingRuta.getRuta().getDescruta();
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public String getDescruta() {
		return descruta;
	}

	public void setDescruta(String descruta) {
		this.descruta = descruta;
	}

}
