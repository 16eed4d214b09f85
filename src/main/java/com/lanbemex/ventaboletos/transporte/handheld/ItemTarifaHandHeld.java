/*
 * Mutable record of origenId, destinoId, a BigDecimal precio, marcaId, monedaId and
 * claseservicioId, accessed only through getters and setters that do no checking.
 */
package com.lanbemex.ventaboletos.transporte.handheld;

import java.math.BigDecimal;

public class ItemTarifaHandHeld {

	private Integer origenId;
	private Integer destinoId;
	private BigDecimal precio;
	/**
	 * marcaId (short) and claseservicioId (byte) are primitives, so they default to 0 and can
	 * never be null. A byte holds only -128 to 127, so an int caller must narrow values into that
	 * range.
	 */
	private short marcaId;
	private Integer monedaId;
	private byte claseservicioId;
	
	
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
	
	
	
	
}
