/*
 * Mutable record with the same fields as ItemTarifaHandHeld plus an Integer categoriaId. Values go
 * in and out only through getters and setters that store exactly what they receive.
 */
package com.lanbemex.ventaboletos.transporte.handheld;

import java.math.BigDecimal;

public class ItemTarifaCategoriaHandHeld {

	private Integer origenId;
	private Integer destinoId;
	private BigDecimal precio;
	/**
	 * Primitive short, so an unset value reads 0, not null, unlike the Integer fields around it.
	 */
	private short marcaId;
	private Integer monedaId;
	/**
	 * Primitive byte, limited to -128..127; casting an int such as 130 down to byte yields -126.
	 * Like marcaId it defaults to 0 instead of null.
	 */
	private byte claseservicioId;
	private Integer categoriaId;
	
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
	public Integer getCategoriaId() {
		return categoriaId;
	}
	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}
	
	
	
}
