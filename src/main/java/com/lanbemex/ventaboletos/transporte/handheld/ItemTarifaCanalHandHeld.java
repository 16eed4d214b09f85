/*
 * Mutable record of origenId, destinoId, a BigDecimal precio, marcaId, monedaId, claseservicioId
 * and tipoptovtaId, read and written only through plain getters and setters with no validation.
 */
package com.lanbemex.ventaboletos.transporte.handheld;

import java.math.BigDecimal;

public class ItemTarifaCanalHandHeld {

	private Integer origenId;
	private Integer destinoId;
	private BigDecimal precio;
	/**
	 * marcaId is a primitive short and claseservicioId a primitive byte, so unlike the Integer
	 * fields they read 0 rather than null when never set. A caller holding an int must cast it
	 * down, and a byte only holds -128 to 127, so 200 would wrap to -56.
	 */
	private short marcaId;
	private Integer monedaId;
	private byte claseservicioId;
	private Integer tipoptovtaId;
	
	public Integer getOrigenId() {
		return origenId;
	}
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}
	public Integer getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	public BigDecimal getPrecio() {
		return precio;
	}
	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}
	public short getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(short marcaId) {
		this.marcaId = marcaId;
	}
	public Integer getMonedaId() {
		return monedaId;
	}
	public void setMonedaId(Integer monedaId) {
		this.monedaId = monedaId;
	}
	public byte getClaseservicioId() {
		return claseservicioId;
	}
	public void setClaseservicioId(byte claseservicioId) {
		this.claseservicioId = claseservicioId;
	}
	public Integer getTipoptovtaId() {
		return tipoptovtaId;
	}
	public void setTipoptovtaId(Integer tipoptovtaId) {
		this.tipoptovtaId = tipoptovtaId;
	}
	
}
