/*
 * Accumulates totals for one payment-method group: two BigDecimal amounts and five Integer counts
 * (totalVendidos, totalCancelaciones, totalVoucher, totalReexpedidos, totalReimpresos). Callers
 * feed values in one at a time through the add methods, which treat null on either side as zero.
 * Every amount and count field starts at zero. The getters for both amounts and for most counts
 * turn a null field into zero, so a setter given null still reads back as zero; getTotalVoucher is
 * the exception. compareTo orders items by descripcionFormaPago, so sorting a list puts the items
 * in order of that text.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;

public class ItemSubReporteFormaPagoTranspais implements Comparable<ItemSubReporteFormaPagoTranspais>{

	/**
	 * Set by the constructor and replaceable through setDescripcionEmpresa; compareTo does not use
	 * it.
	 */
	private String descripcionEmpresa;
	
	/**
	 * The constructor does not set this, so it stays null until setEmpresaId is called.
	 */
	private Integer empresaId;
	
	private Integer formaPagoId;

	private String descripcionFormaPago;

	/**
	 * Starting at zero lets addImporteTotalVenta and the getter work before any amount arrives; if
	 * setImporteTotalVenta(null) is called later, the getter still reads it back as zero.
	 */
	private BigDecimal importeTotalVenta = new BigDecimal(0);

	private BigDecimal importeTotalCancelacion = new BigDecimal(0);
	
	/**
	 * Each count starts at zero. The add methods sum in int, so two values whose total passes
	 * Integer.MAX_VALUE wrap to a negative number.
	 */
	private Integer totalCancelaciones = new Integer(0);
	
	private Integer totalVendidos = new Integer(0);
	
	private Integer totalVoucher = new Integer(0);
	
	private Integer totalReexpedidos = new Integer(0);
	
	private Integer totalReimpresos = new Integer(0);

	
	/**
	 * Sets the fields that identify the group, while empresaId and all totals keep their defaults.
	 * formaPagoId and descripcionFormaPago have no setters, so they are fixed from here on.
	 */
	public ItemSubReporteFormaPagoTranspais(String descripcionEmpresa, Integer aFormaPagoId, String aDescripcionFormaPago) {
		
		this.descripcionEmpresa = descripcionEmpresa;
		this.formaPagoId = aFormaPagoId;
		this.descripcionFormaPago = aDescripcionFormaPago;
		
	}

	
	/**
	 * Adds to the sales total, treating a null argument or a null current total as zero. The sum
	 * uses exact decimal arithmetic. For example, 0.1 + 0.2 becomes 0.3.
	 */
	public void addImporteTotalVenta(BigDecimal aImporte) {
		
		BigDecimal importe1 = aImporte == null ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = importeTotalVenta == null ? BigDecimal.ZERO : importeTotalVenta;
		this.importeTotalVenta = importe1.add(importe2);
		
	}
	
	/**
	 * Same null-as-zero rule and decimal arithmetic as addImporteTotalVenta, applied to the
	 * cancellation total.
	 */
	public void addImporteTotalCancelacion(BigDecimal aImporte) {
		
		BigDecimal importe1 = aImporte == null ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = importeTotalCancelacion == null ? BigDecimal.ZERO : importeTotalCancelacion;
		this.importeTotalCancelacion = importe1.add(importe2);
		
	}

	public Integer getTotalCancelaciones() {
		return totalCancelaciones == null ? 0 : totalCancelaciones.intValue();
	}

	public void setTotalCancelaciones(Integer totalCancelaciones) {
		this.totalCancelaciones = totalCancelaciones;
	}
	
	/**
	 * For example, a current total of 3 plus null gives 3, and 3 plus 2 gives 5; a null current
	 * total counts as 0.
	 */
	public void addTotalCancelaciones(Integer aCantidad) {
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = totalCancelaciones == null ? 0 : totalCancelaciones.intValue();
		this.totalCancelaciones = new Integer(cantidad1 + cantidad2);
	}

	public Integer getTotalVendidos() {
		return totalVendidos == null ? 0 : totalVendidos.intValue();
	}

	public void setTotalVendidos(Integer totalVendidos) {
		this.totalVendidos = totalVendidos;
	}

	public void addTotalVendidos(Integer aCantidad) {
		
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = totalVendidos == null ? 0 : totalVendidos.intValue();
		
		this.totalVendidos = new Integer(cantidad1 + cantidad2);
		
	}
	
	public void addTotalVoucher(Integer aCantidad) {
		
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = totalVoucher == null ? 0 : totalVoucher.intValue();
		
		this.totalVoucher = new Integer(cantidad1 + cantidad2);
		
	}

	public Integer getTotalReexpedidos() {
		return totalReexpedidos == null ? 0 : totalReexpedidos.intValue();
	}

	public void setTotalReexpedidos(Integer totalReexpedidos) {
		this.totalReexpedidos = totalReexpedidos;
	}

	public void addTotalReexpedidos(Integer aCantidad) {
		
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = totalReexpedidos == null ? 0 : totalReexpedidos.intValue();
		
		this.totalReexpedidos = new Integer(cantidad1 + cantidad2);
		
	}

	public Integer getTotalReimpresos() {
		return totalReimpresos == null ? 0 : totalReimpresos.intValue();
	}

	public void setTotalReimpresos(Integer totalReimpresos) {
		this.totalReimpresos = totalReimpresos;
	}

	public void addTotalReimpresos(Integer aCantidad) {
		
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = totalReimpresos == null ? 0 : totalReimpresos.intValue();
		
		this.totalReimpresos = new Integer(cantidad1 + cantidad2);
		
	}


	/**
	 * Compares only descripcionFormaPago, using String order, which is case-sensitive. Two items
	 * with the same text compare as equal whatever their empresaId, and a null description on
	 * either side throws NullPointerException.
	 */
	@Override
	public int compareTo(ItemSubReporteFormaPagoTranspais other) {
		
		return this.descripcionFormaPago.compareTo(other.getDescripcionFormaPago());
		
	}


	public BigDecimal getImporteTotalVenta() {
		return importeTotalVenta == null ? new BigDecimal(0) : importeTotalVenta;
	}


	public void setImporteTotalVenta(BigDecimal importeTotalVenta) {
		this.importeTotalVenta = importeTotalVenta;
	}


	public BigDecimal getImporteTotalCancelacion() {
		return importeTotalCancelacion == null ? new BigDecimal(0) : importeTotalCancelacion;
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


	public String getDescripcionEmpresa() {
		return descripcionEmpresa;
	}


	public void setDescripcionEmpresa(String descripcionEmpresa) {
		this.descripcionEmpresa = descripcionEmpresa;
	}


	/**
	 * Unlike the other count getters, this returns the field as stored, so it gives null after
	 * setTotalVoucher(null).
	 */
	public Integer getTotalVoucher() {
		return totalVoucher;
	}


	public void setTotalVoucher(Integer totalVoucher) {
		this.totalVoucher = totalVoucher;
	}


	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	public Integer getEmpresaId() {
		return empresaId;
	}
	
	
}
