/*
 * Serializable projection of a point-of-sale link that keeps only the id and name of the
 * referenced punto de venta.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.io.Serializable;

public class PricingPuntoVenta implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer puntoventaId;
	private String nombpuntoventa;

	public PricingPuntoVenta() {
		super();
	}

	public PricingPuntoVenta(
			com.lanbemex.ventaboletos.entidad.PricingPuntoVenta pricingPuntoVenta) {
		this();
		// Both values come from getPuntoVenta() with no null check, so the entity must have its
		// punto de venta set or a NullPointerException escapes the constructor.
		this.puntoventaId = pricingPuntoVenta.getPuntoVenta().getPuntoventaId();
		this.nombpuntoventa = pricingPuntoVenta.getPuntoVenta().getNombpuntoventa();
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

}
