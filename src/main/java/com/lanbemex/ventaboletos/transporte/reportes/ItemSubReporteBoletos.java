/*
 * Accumulates ticket totals for one payment method: sale and cancellation amounts, plus counts of
 * sold, cancelled, reissued and reprinted tickets. A caller creates one item per payment method
 * and feeds it through the add methods, which treat null on either side as zero. The getters
 * return zero rather than null, so readers need no null checks. Items sort by payment description
 * through compareTo.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemSubReporteBoletos implements Serializable, Comparable<ItemSubReporteBoletos> {
	private static final long serialVersionUID = 1L;

	private Integer formaPagoId;
	private String descripcionFormaPago;
	
	private BigDecimal importeTotalVenta = new BigDecimal(0);
	private BigDecimal importeTotalCancelacion = new BigDecimal(0);
	
	private Integer totalCancelaciones = new Integer(0);
	private Integer totalVendidos = new Integer(0);
	private Integer totalReexpedidos = new Integer(0);
	private Integer totalReimpresos = new Integer(0);
	
	/**
	 * Payment id and description have no setters, so the sort key used by compareTo is fixed once
	 * the item is built; a null description here makes compareTo throw NullPointerException.
	 */
	public ItemSubReporteBoletos(Integer aFormaPagoId, String aDescripcionFormaPago){
		formaPagoId = aFormaPagoId;
		descripcionFormaPago = aDescripcionFormaPago;
	}
	
	/**
	 * The sum is done exactly with BigDecimal.add, so adding 0.10 to 0.20 stores 0.30.
	 */
	public void addImporteTotalVenta(BigDecimal aImporte){
		// A null argument counts as zero and a null total starts from zero, so after
		// setImporteTotalVenta(null), a call with null stores BigDecimal.ZERO.
		BigDecimal importe1 = (aImporte == null) ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = (importeTotalVenta == null) ? BigDecimal.ZERO : importeTotalVenta;
		importeTotalVenta = importe1.add(importe2); 
	}

	/**
	 * Same exact decimal sum as addImporteTotalVenta.
	 */
	public void addImporteTotalCancelacion(BigDecimal aImporte){
		BigDecimal importe1 = (aImporte == null) ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = (importeTotalCancelacion == null) ? BigDecimal.ZERO : importeTotalCancelacion;
		importeTotalCancelacion = importe1.add(importe2); 
	}
	
	public Integer getTotalCancelaciones() {
		// Returns 0 instead of null even after setTotalCancelaciones(null), so report arithmetic
		// on these counts needs no null checks.
		return (totalCancelaciones == null)? 0: totalCancelaciones;
	}

	public void setTotalCancelaciones(Integer totalCancelaciones) {
		this.totalCancelaciones = totalCancelaciones;
	}

	public void addTotalCancelaciones(Integer aCantidad){
		// Both sides unbox to int with null read as 0. The sum uses int arithmetic, so it wraps on
		// overflow: Integer.MAX_VALUE plus 1 stores Integer.MIN_VALUE.
		int cantidad1 = (aCantidad == null) ? 0 : aCantidad;
		int cantidad2 = (this.totalCancelaciones == null) ? 0 : this.totalCancelaciones;
		this.totalCancelaciones = new Integer(cantidad1 + cantidad2);
	}

	public Integer getTotalVendidos() {
		return totalVendidos == null? 0: totalVendidos;
	}

	public void setTotalVendidos(Integer totalVendidos) {
		this.totalVendidos = totalVendidos;
	}

	public void addTotalVendidos(Integer aCantidad){
		int cantidad1 = (aCantidad == null) ? 0 : aCantidad;
		int cantidad2 = (this.totalVendidos == null) ? 0 : this.totalVendidos;
		this.totalVendidos = new Integer(cantidad1 + cantidad2);
	}

	public Integer getTotalReexpedidos() {
		return totalReexpedidos == null? 0:totalReexpedidos;
	}

	public void setTotalReexpedidos(Integer totalReexpedidos) {
		this.totalReexpedidos = totalReexpedidos;
	}

	public void addTotalReexpedidos(Integer aCantidad){
		int cantidad1 = (aCantidad == null) ? 0 : aCantidad;
		int cantidad2 = (this.totalReexpedidos == null) ? 0 : this.totalReexpedidos;
		this.totalReexpedidos = new Integer(cantidad1 + cantidad2);
	}

	public Integer getTotalReimpresos() {
		return totalReimpresos == null? 0: totalReimpresos;
	}

	public void setTotalReimpresos(Integer totalReimpresos) {
		this.totalReimpresos = totalReimpresos;
	}

	public void addTotalReimpresos(Integer aCantidad){
		int cantidad1 = (aCantidad == null) ? 0 : aCantidad;
		int cantidad2 = (this.totalReimpresos == null) ? 0 : this.totalReimpresos;
		this.totalReimpresos = new Integer(cantidad1 + cantidad2);
	}
	
	@Override
	public int compareTo(ItemSubReporteBoletos aItemSubReporteBoletos) {
		return this.descripcionFormaPago.compareTo(aItemSubReporteBoletos.getDescripcionFormaPago()); 
	}

	public BigDecimal getImporteTotalVenta() {
		// Returns a fresh zero rather than null when the field was set to null, but does not store
		// it, so the field stays null until an add call replaces it.
		return importeTotalVenta == null? new BigDecimal(0): importeTotalVenta;
	}

	public void setImporteTotalVenta(BigDecimal importeTotalVenta) {
		this.importeTotalVenta = importeTotalVenta;
	}

	public BigDecimal getImporteTotalCancelacion() {
		return importeTotalCancelacion == null? new BigDecimal(0): importeTotalCancelacion;
	}

	public void setImporteTotalCancelacion(BigDecimal importeTotalCancelacion) {
		this.importeTotalCancelacion = importeTotalCancelacion;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}
	

}
