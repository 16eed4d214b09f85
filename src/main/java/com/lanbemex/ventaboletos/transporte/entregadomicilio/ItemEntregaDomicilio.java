/*
 * Carries one home-delivery record as a plain mutable bean: the delivery log id and ticket id, the
 * operation number, a street, colonia and city address, the sale date, the last movement date and
 * the last status code. It does no validation or computing of its own. Fields can be filled either
 * through the all-fields constructor or one by one through the setters after the empty
 * constructor.
 */
package com.lanbemex.ventaboletos.transporte.entregadomicilio;

import java.util.Date;

public class ItemEntregaDomicilio {
	
	private Long entregaBitacoraId;
	private Long entregaBoletoId;
	private String numOperacion;
	private String calle;
	private String colonia;
	private String ciudad;
	private Date fechaVenta;
	private Date fechaUltimoMovimiento;
	private Integer ultimoStatus;
	
	/**
	 * Leaves every field null, for code that builds the item through the setters.
	 */
	public ItemEntregaDomicilio() {
	}
	
	/**
	 * The arguments are assigned in the order of the field declarations, so callers must pass the
	 * log id before the ticket id and the sale date before the last-movement date. Both ids are
	 * Long and their types alone do not catch a swap.
	 */
	public ItemEntregaDomicilio(Long aEntregaBitacoraId, Long aEntregaBoletoId, String aNumOperacion, String aCalle, String aColonia, String aCiudad, Date aFechaVenta, Date aFechaUltimoMovimiento, Integer aUltimoStatus) {
		entregaBitacoraId = aEntregaBitacoraId;
		entregaBoletoId = aEntregaBoletoId;
		numOperacion = aNumOperacion;
		calle = aCalle;
		colonia = aColonia;
		ciudad = aCiudad;
		fechaVenta = aFechaVenta;
		fechaUltimoMovimiento = aFechaUltimoMovimiento;
		ultimoStatus = aUltimoStatus;
	}

	public Long getEntregaBitacoraId() {
		return entregaBitacoraId;
	}

	public void setEntregaBitacoraId(Long entregaBitacoraId) {
		this.entregaBitacoraId = entregaBitacoraId;
	}

	public Long getEntregaBoletoId() {
		return entregaBoletoId;
	}

	public void setEntregaBoletoId(Long entregaBoletoId) {
		this.entregaBoletoId = entregaBoletoId;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public String getCalle() {
		return calle;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}

	public String getColonia() {
		return colonia;
	}

	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public Date getFechaVenta() {
		return fechaVenta;
	}

	public void setFechaVenta(Date fechaVenta) {
		this.fechaVenta = fechaVenta;
	}

	public Date getFechaUltimoMovimiento() {
		return fechaUltimoMovimiento;
	}

	public void setFechaUltimoMovimiento(Date fechaUltimoMovimiento) {
		this.fechaUltimoMovimiento = fechaUltimoMovimiento;
	}

	public Integer getUltimoStatus() {
		return ultimoStatus;
	}

	public void setUltimoStatus(Integer ultimoStatus) {
		this.ultimoStatus = ultimoStatus;
	}
	
}
