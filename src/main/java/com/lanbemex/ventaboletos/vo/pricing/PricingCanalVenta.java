/*
 * Carries one sales channel of a pricing rule, built from the point-of-sale type that a pricing
 * link row points to.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;

import java.io.Serializable;

public class PricingCanalVenta implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer canalventaId;
	private String desccanalventa;
	
	public PricingCanalVenta() {}
	
	public PricingCanalVenta(PricingTipoPtoVta pricingTipoPtoVta) {
		this();
		// Both values come from the linked point-of-sale type, not the link row; its id is
		// narrowed with intValue, so an id of 3 is stored as the Integer 3.
		this.canalventaId = pricingTipoPtoVta.getTipoPtovta().getTipoptovtaId().intValue();
		this.desccanalventa = pricingTipoPtoVta.getTipoPtovta().getDesctipo();
	}

	public Integer getCanalventaId() {
		return canalventaId;
	}

	public void setCanalventaId(Integer canalventaId) {
		this.canalventaId = canalventaId;
	}

	public String getDesccanalventa() {
		return desccanalventa;
	}

	public void setDesccanalventa(String desccanalventa) {
		this.desccanalventa = desccanalventa;
	}
	
}
