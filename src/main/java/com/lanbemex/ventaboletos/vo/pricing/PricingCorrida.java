/*
 * Carries one run that a pricing rule applies to, kept only as the run id read from the run
 * control record.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.io.Serializable;

public class PricingCorrida implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer numservico;
	
	public PricingCorrida() {}
	
	public PricingCorrida(com.lanbemex.ventaboletos.entidad.PricingCorrida pricingCorrida) {
		this();
		// The id is read through the run control record linked to the pricing row.
		this.numservico = pricingCorrida.getCorridaCtrl().getCorridaId();
	}

	public Integer getNumservico() {
		return numservico;
	}

	public void setNumservico(Integer numservico) {
		this.numservico = numservico;
	}
	
}
