/*
 * Accumulates, per payment method, the sale amount and the number of tickets sold. Entries order
 * by the method's description, so a sorted list comes out alphabetical. The constructor starts
 * both totals at zero, and the add methods sum values into them, treating null on either side as
 * zero. The getters for both totals return zero instead of null.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

public class ItemReporteFormaPagoSCO implements Comparable<ItemReporteFormaPagoSCO>{
	
	private String descripcionEmpresa;
	private Integer empresaId;	
	private Integer formaPagoId;	
	private String descripcionFormaPago;
	private BigDecimal importeTotalVenta;
	private Integer totalVendidos;
	
	/**
	 * empresaId is not set here and stays null until setEmpresaId is called.
	 */
	public ItemReporteFormaPagoSCO(String descripcionEmpresa, Integer aFormaPagoId, 
			String aDescripcionFormaPago) {
		this.importeTotalVenta = new BigDecimal(0);
		this.totalVendidos = new Integer(0);
		this.descripcionEmpresa = descripcionEmpresa;
		this.formaPagoId = aFormaPagoId;
		this.descripcionFormaPago = aDescripcionFormaPago;
	}
	
	/**
	 * Null-safe on both sides: a null argument adds nothing, and a null running total (possible
	 * after setImporteTotalVenta(null)) restarts from zero. Example: a total of 10.00 plus null
	 * stays 10.00.
	 */
	public void addImporteTotalVenta(BigDecimal aImporte) {
		BigDecimal importe1 = aImporte == null ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = this.importeTotalVenta == null ? BigDecimal.ZERO : this.importeTotalVenta;
		this.importeTotalVenta = importe1.add(importe2);
	}
	
	public Integer getTotalVendidos() {
		return this.totalVendidos == null?0:this.totalVendidos;
	}

	public void setTotalVendidos(Integer totalVendidos) {
		this.totalVendidos = totalVendidos;
	}
	
	public void addTotalVendidos(Integer aCantidad) {
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = this.totalVendidos == null ? 0 : this.totalVendidos.intValue();
		this.totalVendidos = new Integer(cantidad1+cantidad2);
	}
	
	@Override
	public int compareTo(ItemReporteFormaPagoSCO other) {
		// Uses String.compareTo on the descriptions, so the ordering is case-sensitive. Both
		// descriptions must be non-null.
		return this.descripcionFormaPago.compareTo(other.getDescripcionFormaPago());
	}
	
	public BigDecimal getImporteTotalVenta() {
		return importeTotalVenta == null ? new BigDecimal(0) : this.importeTotalVenta;
	}
	
	public void setImporteTotalVenta(BigDecimal importeTotalVenta) {
		this.importeTotalVenta = importeTotalVenta;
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

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
}
