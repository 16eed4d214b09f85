/*
 * Carries one seat entry of a pricing rule: the seat number, an image name and a percentage, all
 * copied unchanged from the seat entity.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.io.Serializable;
import java.math.BigDecimal;

public class PricingAsiento implements Serializable {

	private static final long serialVersionUID = 1L;
	private String numeasiento;
	private String nombImagen;
	private BigDecimal porcentaje;
	
	public PricingAsiento() {}
	
	/**
	 * Copies the three values straight across with no conversion; a null in the entity stays null
	 * here.
	 */
	public PricingAsiento(com.lanbemex.ventaboletos.entidad.PricingAsiento pricingAsiento) {
		this();
		
		this.numeasiento = pricingAsiento.getNumeasiento();
		this.nombImagen = pricingAsiento.getNombImagen();
		this.porcentaje = pricingAsiento.getPorcentaje();
	}

	public String getNumeasiento() {
		return numeasiento;
	}

	public void setNumeasiento(String numeasiento) {
		this.numeasiento = numeasiento;
	}

	public String getNombImagen() {
		return nombImagen;
	}

	public void setNombImagen(String nombImagen) {
		this.nombImagen = nombImagen;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(BigDecimal porcentaje) {
		this.porcentaje = porcentaje;
	}
	
}
