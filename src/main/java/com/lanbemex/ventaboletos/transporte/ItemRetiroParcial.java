/*
 * Groups a user id, a name and four BigDecimal amounts as a mutable bean with plain getters and
 * setters and no logic.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;

public class ItemRetiroParcial {

	/**
	 * usuarioId is the only field here that XStream passes to IntegerStringNullConverter; the
	 * BigDecimal fields use XStream's default handling.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer usuarioId;
	private String nombre;
	private BigDecimal ventaNeta;
	private BigDecimal totalCaja;
	private BigDecimal totalDepositos;
	private BigDecimal morralla;
	
	public BigDecimal getMorralla() {
		return morralla;
	}
	public void setMorralla(BigDecimal morralla) {
		this.morralla = morralla;
	}
	/**
	 * Leaves all fields null.
	 */
	public ItemRetiroParcial() { }
	/**
	 * Sets five fields but not morralla, which stays null until setMorralla is called. The
	 * explicit super() only runs Object's constructor, which Java would do implicitly anyway.
	 */
	public ItemRetiroParcial(Integer usuarioId, String nombre, BigDecimal ventaNeta, BigDecimal totalCaja, BigDecimal totalDepositos) {
		super();
		this.usuarioId = usuarioId;
		this.nombre = nombre;
		this.ventaNeta = ventaNeta;
		this.totalCaja = totalCaja;
		this.totalDepositos = totalDepositos;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public BigDecimal getVentaNeta() {
		return ventaNeta;
	}
	public void setVentaNeta(BigDecimal ventaNeta) {
		this.ventaNeta = ventaNeta;
	}
	public BigDecimal getTotalCaja() {
		return totalCaja;
	}
	public void setTotalCaja(BigDecimal totalCaja) {
		this.totalCaja = totalCaja;
	}
	public BigDecimal getTotalDepositos() {
		return totalDepositos;
	}
	public void setTotalDepositos(BigDecimal totalDepositos) {
		this.totalDepositos = totalDepositos;
	}
}
