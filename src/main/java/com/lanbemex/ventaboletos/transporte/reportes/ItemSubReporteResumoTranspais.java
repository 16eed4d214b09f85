/*
 * Holds one summary row: a descripcionResumo text plus three BigDecimal amounts and three Integer
 * counts, each set directly by the caller. The amounts and counts begin at zero, so a row that is
 * never filled in still reads as 0. The getters hand back exactly what was stored, and any null
 * passed to a setter comes back as null.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;

public class ItemSubReporteResumoTranspais {

	/**
	 * Stays null until setDescripcionResumo is called, because there is no constructor that sets
	 * it.
	 */
	private String descripcionResumo;
	
	private BigDecimal importeEfectivo = new BigDecimal(0);
	
	private BigDecimal importeTarjeta = new BigDecimal(0);
	
	private BigDecimal importeDocumento = new BigDecimal(0);
	
	/**
	 * Because Integer is immutable, these counts change only when a new value is passed to their
	 * setters; nothing in the class adds to them.
	 */
	private Integer cantidadRecolecciones = new Integer(0);
	
	private Integer cantidadPrepago = new Integer(0);
	
	private Integer cantidadDocumento = new Integer(0);

	
	public String getDescripcionResumo() {
		return descripcionResumo;
	}

	public void setDescripcionResumo(String descripcionResumo) {
		this.descripcionResumo = descripcionResumo;
	}

	public BigDecimal getImporteEfectivo() {
		return importeEfectivo;
	}

	public void setImporteEfectivo(BigDecimal importeEfectivo) {
		this.importeEfectivo = importeEfectivo;
	}

	public BigDecimal getImporteTarjeta() {
		return importeTarjeta;
	}

	public void setImporteTarjeta(BigDecimal importeTarjeta) {
		this.importeTarjeta = importeTarjeta;
	}

	public BigDecimal getImporteDocumento() {
		return importeDocumento;
	}

	public void setImporteDocumento(BigDecimal importeDocumento) {
		this.importeDocumento = importeDocumento;
	}

	public Integer getCantidadRecolecciones() {
		return cantidadRecolecciones;
	}

	public void setCantidadRecolecciones(Integer cantidadRecolecciones) {
		this.cantidadRecolecciones = cantidadRecolecciones;
	}

	public Integer getCantidadPrepago() {
		return cantidadPrepago;
	}

	public void setCantidadPrepago(Integer cantidadPrepago) {
		this.cantidadPrepago = cantidadPrepago;
	}

	public Integer getCantidadDocumento() {
		return cantidadDocumento;
	}

	public void setCantidadDocumento(Integer cantidadDocumento) {
		this.cantidadDocumento = cantidadDocumento;
	}

}
