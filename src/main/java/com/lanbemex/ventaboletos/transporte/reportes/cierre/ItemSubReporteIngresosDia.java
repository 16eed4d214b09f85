/*
 * Accumulates, for one payment method, sale amounts in three categories (Oro, Roja, Blanca), along
 * with separately stored category totals and a cut date kept as a string. Callers grow the sale
 * amounts through the add methods and read their combined sum from getImporteTotalFormaPago. The
 * category totals and importeTotalTotal are plain stored values; nothing here computes them from
 * the sale amounts. The ItemSubReporteEfeOtros constructor copies an item of this class, so the
 * two must stay field-compatible. Items sort by description.
 */
package com.lanbemex.ventaboletos.transporte.reportes.cierre;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemSubReporteIngresosDia implements Serializable, Comparable<ItemSubReporteIngresosDia> {

	private static final long serialVersionUID = 1L;
	private Integer formaPagoId;
	private String descripcionFormaPago;
	private String cveFormaPago;
	
	/**
	 * The sale amounts start at zero so getImporteTotalFormaPago works on a fresh item. The add
	 * methods never store null, but the setters can.
	 */
	private BigDecimal importeTotalVentaOro = new BigDecimal(0);
	private BigDecimal importeTotalVentaRoja = new BigDecimal(0);
	private BigDecimal importeTotalVentaBlanca = new BigDecimal(0);
	
	private String fechaCorte;
	
	/**
	 * These totals change only through their setters. importeTotalTotal is not recalculated when
	 * the other three change.
	 */
	private BigDecimal importeTotalOro = new BigDecimal(0);
	private BigDecimal importeTotalRoja = new BigDecimal(0);
	private BigDecimal importeTotalBlanca = new BigDecimal(0);
	private BigDecimal importeTotalTotal = new BigDecimal(0);
	
	/**
	 * All amounts start at zero; fechaCorte stays null until it is set.
	 */
	public ItemSubReporteIngresosDia(Integer aFormaPagoId, String aDescripcionFormaPago, String cveFormaPago) {
		this.formaPagoId = aFormaPagoId;
		this.descripcionFormaPago = aDescripcionFormaPago;
		this.cveFormaPago = cveFormaPago;
	}

	/**
	 * Adds exactly in decimal; for example 0.1 plus 0.2 becomes 0.3. A null argument or a null
	 * current total counts as zero.
	 */
	public void addImporteTotalVentaOro(BigDecimal aImporte) {
		BigDecimal importe1 = (aImporte == null ? BigDecimal.ZERO : aImporte);
		BigDecimal importe2 = (this.importeTotalVentaOro == null ? BigDecimal.ZERO : this.importeTotalVentaOro);
		
		this.importeTotalVentaOro = importe1.add(importe2);
	}
	
	/**
	 * Same null-as-zero exact decimal sum as addImporteTotalVentaOro, applied to the Roja amount.
	 */
	public void addImporteTotalVentaRoja(BigDecimal aImporte) {
		BigDecimal importe1 = (aImporte == null ? BigDecimal.ZERO : aImporte);
		BigDecimal importe2 = (this.importeTotalVentaRoja == null ? BigDecimal.ZERO : this.importeTotalVentaRoja);
		
		this.importeTotalVentaRoja = importe1.add(importe2);
	}
	
	/**
	 * Same null-as-zero exact decimal sum as addImporteTotalVentaOro, applied to the Blanca
	 * amount.
	 */
	public void addImporteTotalVentaBlanca(BigDecimal aImporte) {
		BigDecimal importe1 = (aImporte == null ? BigDecimal.ZERO : aImporte);
		BigDecimal importe2 = (this.importeTotalVentaBlanca == null ? BigDecimal.ZERO : this.importeTotalVentaBlanca);
		
		this.importeTotalVentaBlanca = importe1.add(importe2);
	}

	/**
	 * Orders by description with String natural order, so uppercase letters sort before lowercase
	 * ones. A null description throws NullPointerException, and equal descriptions compare as 0
	 * whatever the ids.
	 */
	public int compareTo(ItemSubReporteIngresosDia other) {
		return this.descripcionFormaPago.compareTo(other.getDescripcionFormaPago());
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	public BigDecimal getImporteTotalVentaOro() {
		return importeTotalVentaOro;
	}

	public void setImporteTotalVentaOro(BigDecimal importeTotalVentaOro) {
		this.importeTotalVentaOro = importeTotalVentaOro;
	}

	public BigDecimal getImporteTotalVentaRoja() {
		return importeTotalVentaRoja;
	}

	public void setImporteTotalVentaRoja(BigDecimal importeTotalVentaRoja) {
		this.importeTotalVentaRoja = importeTotalVentaRoja;
	}

	public BigDecimal getImporteTotalVentaBlanca() {
		return importeTotalVentaBlanca;
	}

	public void setImporteTotalVentaBlanca(BigDecimal importeTotalVentaBlanca) {
		this.importeTotalVentaBlanca = importeTotalVentaBlanca;
	}
	
	/**
	 * Adds Blanca, Oro and Roja exactly; for example 100 + 50.25 + 10 gives 160.25. It reads the
	 * sale amounts only, not the category totals, and throws if a setter stored null in any of the
	 * three.
	 */
	public BigDecimal getImporteTotalFormaPago() {
		return importeTotalVentaBlanca.add(importeTotalVentaOro).add(importeTotalVentaRoja);
	}

	public String getFechaCorte() {
		return fechaCorte;
	}

	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}

	public String getCveFormaPago() {
		return cveFormaPago;
	}

	public void setCveFormaPago(String cveFormaPago) {
		this.cveFormaPago = cveFormaPago;
	}

	public BigDecimal getImporteTotalOro() {
		return importeTotalOro;
	}

	public void setImporteTotalOro(BigDecimal importeTotalOro) {
		this.importeTotalOro = importeTotalOro;
	}

	public BigDecimal getImporteTotalRoja() {
		return importeTotalRoja;
	}

	public void setImporteTotalRoja(BigDecimal importeTotalRoja) {
		this.importeTotalRoja = importeTotalRoja;
	}

	public BigDecimal getImporteTotalBlanca() {
		return importeTotalBlanca;
	}

	public void setImporteTotalBlanca(BigDecimal importeTotalBlanca) {
		this.importeTotalBlanca = importeTotalBlanca;
	}

	public BigDecimal getImporteTotalTotal() {
		return importeTotalTotal;
	}

	public void setImporteTotalTotal(BigDecimal importeTotalTotal) {
		this.importeTotalTotal = importeTotalTotal;
	}
}
