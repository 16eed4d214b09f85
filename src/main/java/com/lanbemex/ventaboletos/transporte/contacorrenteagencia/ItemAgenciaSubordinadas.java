/*
 * Holds one subordinate point of sale as an id, a description and a number. The number is kept as
 * a String, so its characters stay exactly as given.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

public class ItemAgenciaSubordinadas {

	private Integer puntoVentaId;
	private String descPuntoVenta;
	private String numPuntoVenta;
	
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}
	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}
	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}
	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}
	
}
