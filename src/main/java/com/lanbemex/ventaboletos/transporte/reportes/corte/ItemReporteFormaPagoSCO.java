/*
 * Accumulates a running sale amount and a count of sold tickets for one company and payment form,
 * and orders items by payment-form description. Both totals start at zero, and the add methods
 * treat null arguments and null totals as zero, so callers can add without checking. Getters also
 * return zero in place of a null total.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

public class ItemReporteFormaPagoSCO implements Comparable<ItemReporteFormaPagoSCO> {

	public ItemReporteFormaPagoSCO() {
	}

	public ItemReporteFormaPagoSCO(String aDescripcionEmpresa, Integer aFormaPagoId, String aDescripcionFormaPago) {
		descripcionEmpresa = aDescripcionEmpresa;
		formaPagoId = aFormaPagoId;
		descripcionFormaPago = aDescripcionFormaPago;
	}

	/**
	 * A null amount adds nothing. A null running total, which is possible after
	 * setImporteTotalVenta(null), restarts from zero.
	 */
	public void addImporteTotalVenta(BigDecimal aImporte) {
		if (aImporte == null)
			aImporte = new BigDecimal(0);

		BigDecimal tImporte = importeTotalVenta == null ? BigDecimal.ZERO : importeTotalVenta;
		importeTotalVenta = tImporte.add(aImporte);
	}

	public Integer getTotalVendidos() {
		return totalVendidos == null? 0 : totalVendidos;
	}

	public void setTotalVendidos(Integer totalVendidos) {
		this.totalVendidos = totalVendidos;
	}

	/**
	 * Same null handling as addImporteTotalVenta: adding null leaves the count unchanged.
	 */
	public void addTotalVendidos(Integer aCantidad) {
		if (aCantidad == null)
			aCantidad = 0;

		int nTotalVendidos = totalVendidos == null? 0 : totalVendidos;
		totalVendidos = aCantidad + nTotalVendidos;
	}


	/**
	 * Both items need a non-null descripcionFormaPago, which only the three-argument constructor
	 * sets. Otherwise the comparison throws NullPointerException. Company is ignored, so items of
	 * two companies with the same description compare as equal.
	 */
	public int compareTo(ItemReporteFormaPagoSCO aReportePagoSCO) {
		return this.descripcionFormaPago.compareTo(aReportePagoSCO.getDescripcionFormaPago());
	}

	private String descripcionEmpresa;
	private Integer empresaId;

	private Integer formaPagoId;
	private String descripcionFormaPago;
	private BigDecimal importeTotalVenta = new BigDecimal(0);
	private Integer totalVendidos = new Integer(0);

	public BigDecimal getImporteTotalVenta() {
		return importeTotalVenta == null ? new BigDecimal(0) : importeTotalVenta;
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
