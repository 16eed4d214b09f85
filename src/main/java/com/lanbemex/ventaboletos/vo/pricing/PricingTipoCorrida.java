/*
 * Serializable value object built from a PricingTipoServicio entity; despite the corrida naming,
 * both fields are read from the service type linked to that entity.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;

import java.io.Serializable;

public class PricingTipoCorrida implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer tipocorridaId;
	private String desctipocorrida;

	public PricingTipoCorrida() {
		super();
	}

	public PricingTipoCorrida(PricingTipoServicio pricingTipoServicio) {
		this();
		// getTipoServicio() must return non-null or a NullPointerException escapes; its id and
		// description become tipocorridaId and desctipocorrida.
		this.tipocorridaId = pricingTipoServicio.getTipoServicio()
				.getTiposervicioId();
		this.desctipocorrida = pricingTipoServicio.getTipoServicio()
				.getDescservicio();
	}

	public Integer getTipocorridaId() {
		return tipocorridaId;
	}

	public void setTipocorridaId(Integer tipocorridaId) {
		this.tipocorridaId = tipocorridaId;
	}

	public String getDesctipocorrida() {
		return desctipocorrida;
	}

	public void setDesctipocorrida(String desctipocorrida) {
		this.desctipocorrida = desctipocorrida;
	}
}
