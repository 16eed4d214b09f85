/*
 * Carries one service class of a pricing rule as an id and a description, both read from the
 * class-of-service record that the pricing link row references.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import com.lanbemex.ventaboletos.entidad.PricingClase;

import java.io.Serializable;

public class PricingClasse implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer classeservicioId;
	private String descclasseservicio;
	
	public PricingClasse() {}
	
	public PricingClasse(PricingClase pricingClase) {
		this();
		// The description is read from the linked record's descclase and kept under
		// descclasseservicio.
		this.classeservicioId = pricingClase.getClaseServicio().getClaseservicioId();
		this.descclasseservicio = pricingClase.getClaseServicio().getDescclase();
	}

	public Integer getClasseservicioId() {
		return classeservicioId;
	}

	public void setClasseservicioId(Integer classeservicioId) {
		this.classeservicioId = classeservicioId;
	}

	public String getDescclasseservicio() {
		return descclasseservicio;
	}

	public void setDescclasseservicio(String descclasseservicio) {
		this.descclasseservicio = descclasseservicio;
	}
	
}
