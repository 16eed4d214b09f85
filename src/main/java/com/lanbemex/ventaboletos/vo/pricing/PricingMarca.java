/*
 * Carries one brand of a pricing rule as an id and a description, both read from the brand that
 * the pricing link row references.
 */
package com.lanbemex.ventaboletos.vo.pricing;

public class PricingMarca {

	private Integer marcaId;
	private String descmarca;
	
	public PricingMarca() {}
	
	public PricingMarca(com.lanbemex.ventaboletos.entidad.PricingMarca pricingMarca) {
		this();
		// The brand id is narrowed with intValue, so an id of 7 is stored as the Integer 7.
		this.marcaId = pricingMarca.getMarca().getMarcaId().intValue();
		this.descmarca = pricingMarca.getMarca().getDescmarca();
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public String getDescmarca() {
		return descmarca;
	}

	public void setDescmarca(String descmarca) {
		this.descmarca = descmarca;
	}
	
}
