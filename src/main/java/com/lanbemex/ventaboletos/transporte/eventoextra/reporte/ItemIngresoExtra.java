/*
 * Holds one extra-income row: paramArticuloId, cuenta and descripcion, plus efectivo, cheque,
 * OrdenServicio and tarjeta amounts and a total. The amount getters never return null, because
 * each one turns a missing value into zero.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra.reporte;

import java.math.BigDecimal;

public class ItemIngresoExtra {

	
	private Integer paramArticuloId;
	
	private String cuenta;
	
	private String descripcion;
	
	private BigDecimal importeEfectivo;
	
	private BigDecimal importeCheque;
	
	private BigDecimal importeOrdenServicio;
	
	private BigDecimal importeTarjeta;
	
	/**
	 * Stored exactly as set and never summed from the four parts, so setting efectivo to 100 and
	 * tarjeta to 50 still leaves getImporteTotal at 0 until the total is set.
	 */
	private BigDecimal importeTotal;

	/*
	 * getters / setters***************************************************
	 * *****************************************
	 */
	
	public Integer getParamArticuloId() {
		return paramArticuloId;
	}

	public void setParamArticuloId(Integer paramArticuloId) {
		this.paramArticuloId = paramArticuloId;
	}

	public String getCuenta() {
		return cuenta;
	}

	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public BigDecimal getImporteEfectivo() {
		// When the field is unset, this returns a new zero of scale 0 and leaves the field null,
		// so a row whose amount was never set reads the same as one set to zero.
		return importeEfectivo == null ? new BigDecimal(0) : importeEfectivo;
	}

	public void setImporteEfectivo(BigDecimal importeEfectivo) {
		this.importeEfectivo = importeEfectivo;
	}

	public BigDecimal getImporteOrdenServicio() {
		return importeOrdenServicio == null ? new BigDecimal(0) : importeOrdenServicio;
	}

	public void setImporteOrdenServicio(BigDecimal importeOrdenServicio) {
		this.importeOrdenServicio = importeOrdenServicio;
	}

	public BigDecimal getImporteTarjeta() {
		return importeTarjeta == null ? new BigDecimal(0) : importeTarjeta;
	}

	public void setImporteTarjeta(BigDecimal importeTarjeta) {
		this.importeTarjeta = importeTarjeta;
	}

	public BigDecimal getImporteTotal() {
		return importeTotal == null ? new BigDecimal(0) : importeTotal;
	}

	public void setImporteTotal(BigDecimal importeTotal) {
		this.importeTotal = importeTotal;
	}

	public BigDecimal getImporteCheque() {
		return importeCheque == null ? new BigDecimal(0) : importeCheque;
	}

	public void setImporteCheque(BigDecimal importeCheque) {
		this.importeCheque = importeCheque;
	}

	
}
