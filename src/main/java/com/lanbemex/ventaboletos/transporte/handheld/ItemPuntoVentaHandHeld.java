/*
 * Mutable pair of a nullable Integer puntoventaId and a String nomPuntoVenta. Neither setter
 * validates or copies anything.
 */
package com.lanbemex.ventaboletos.transporte.handheld;

public class ItemPuntoVentaHandHeld {

	private Integer puntoventaId;
	private String nomPuntoVenta;
	
	public Integer getPuntoventaId() {
		return puntoventaId;
	}
	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}
	public String getNomPuntoVenta() {
		return nomPuntoVenta;
	}
	public void setNomPuntoVenta(String nomPuntoVenta) {
		this.nomPuntoVenta = nomPuntoVenta;
	}
	
	
}
