/*
 * Carries one passenger category of a pricing rule as an id and a description, both read from the
 * category that the pricing link row refers to.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.io.Serializable;

public class PricingCategoria implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer categoriaId;
	private String desccategoria;
	
	public PricingCategoria() {}
	
	/**
	 * Both values come from the linked category object, so the link row itself adds nothing to the
	 * result.
	 */
	public PricingCategoria(com.lanbemex.ventaboletos.entidad.PricingCategoria pricingCategoria) {
		this();
		this.categoriaId = pricingCategoria.getCategoria().getCategoriaId();
		this.desccategoria = pricingCategoria.getCategoria().getDesccategoria();
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getDesccategoria() {
		return desccategoria;
	}

	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}
	
}
