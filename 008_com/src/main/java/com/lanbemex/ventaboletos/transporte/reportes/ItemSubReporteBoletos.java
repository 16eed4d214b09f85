package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Totals for one payment method in the ticket sub-report. The add* methods treat null on either
 * side as zero, and the getters return zero in place of null, so a field set to null still reads
 * as zero.
 */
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
	 * Description is required for sorting: compareTo throws on a null description on either side.
	 */
	public ItemSubReporteBoletos(Integer aFormaPagoId, String aDescripcionFormaPago){
		formaPagoId = aFormaPagoId;
		descripcionFormaPago = aDescripcionFormaPago;
	}
	
	/**
	 * The sum is done in double and wrapped back with new BigDecimal(double), so the stored value
	 * takes binary rounding: adding 0.10 to 0.20 stores 0.3000000000000000444..., not 0.30.
	 * Callers should round before display or comparison.
	 */
	public void addImporteTotalVenta(BigDecimal aImporte){
		double importe1 = (aImporte == null) ? 0 : aImporte.doubleValue();
		double importe2 = (importeTotalVenta == null) ? 0 : importeTotalVenta.doubleValue();
		importeTotalVenta = new BigDecimal(importe1 + importe2); 
	}

	/**
	 * Same double-based sum as addImporteTotalVenta, with the same rounding effect.
	 */
	public void addImporteTotalCancelacion(BigDecimal aImporte){
		double importe1 = (aImporte == null) ? 0 : aImporte.doubleValue();
		double importe2 = (importeTotalCancelacion == null) ? 0 : importeTotalCancelacion.doubleValue();
		importeTotalCancelacion = new BigDecimal(importe1 + importe2); 
	}
	
	public Integer getTotalCancelaciones() {
		return (totalCancelaciones == null)? 0: totalCancelaciones;
	}

	public void setTotalCancelaciones(Integer totalCancelaciones) {
		this.totalCancelaciones = totalCancelaciones;
	}

	/**
	 * int addition, so a sum past Integer.MAX_VALUE wraps to a negative number.
	 */
	public void addTotalCancelaciones(Integer aCantidad){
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
	
	/**
	 * Orders by description text only, not by formaPagoId. Two different payment methods with the
	 * same description compare as equal, and the order is case-sensitive.
	 */
	@Override
	public int compareTo(ItemSubReporteBoletos aItemSubReporteBoletos) {
		return this.descripcionFormaPago.compareTo(aItemSubReporteBoletos.getDescripcionFormaPago()); 
	}

	public BigDecimal getImporteTotalVenta() {
		// Hands back a fresh zero rather than storing it, so the field stays null until set or
		// added to.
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
