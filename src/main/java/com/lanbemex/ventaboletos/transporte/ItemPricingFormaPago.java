/*
 * Links a pricing id to a payment form id, with an esExcepcion flag. Only a full constructor
 * exists, so a caller must pass all three values (each may be null); the setters can replace them
 * later.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemPricingFormaPago {
	
	private Integer pricingId;
	private Integer formaPagoId;
	private Boolean esExcepcion;
	
	public ItemPricingFormaPago(Integer pricingId, Integer formaPagoId, Boolean esExcepcion){
		this.pricingId = pricingId;
		this.formaPagoId = formaPagoId;
		this.esExcepcion = esExcepcion;
	}

	public Integer getPricingId() {
		return pricingId;
	}

	public void setPricingId(Integer pricingId) {
		this.pricingId = pricingId;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public Boolean getEsExcepcion() {
		return esExcepcion;
	}

	public void setEsExcepcion(Boolean esExcepcion) {
		this.esExcepcion = esExcepcion;
	}

}
