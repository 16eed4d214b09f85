/*
 * Accumulates totals for one payment form of one company. The constructor fixes the company
 * description and the id and description of the payment form, and callers then feed amounts and
 * counts through the add methods, one call per row. Money totals are BigDecimal and counts are
 * Integer. Both start at zero, and every add method treats a null passed or stored value as zero.
 * Items sort by descripcionFormaPago.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;

public class ItemSubReporteFormaPagoOmnisur 
	implements Comparable<ItemSubReporteFormaPagoOmnisur>
{
	/**
	 * Totals start at zero rather than null, so a new item reports 0 for each of them before any
	 * add call.
	 */
	private BigDecimal importeTotalVenta = new BigDecimal(0);
	private BigDecimal importeTotalCancelacion = new BigDecimal(0);
	private Integer totalCancelaciones = new Integer(0);
	private Integer totalVendidos = new Integer(0);
	private Integer totalVoucher = new Integer(0);
	private Integer totalReexpedidos = new Integer(0);
	private Integer totalReimpresos = new Integer(0);
	
	private String descripcionEmpresa;
	
	private Integer formaPagoId;
	private String descripcionFormaPago;
	
	/**
	 * formaPagoId and descripcionFormaPago have no setters, so they keep the values given here;
	 * descripcionEmpresa can still change through its setter.
	 */
	public ItemSubReporteFormaPagoOmnisur(String descripcionEmpresa, 
			Integer aFormaPagoId, String aDescripcionFormaPago)
	{
		this.descripcionEmpresa = descripcionEmpresa;
		this.formaPagoId = aFormaPagoId;
		this.descripcionFormaPago = aDescripcionFormaPago;
	}
	
	
	/**
	 * A null amount adds nothing. The sum is done in BigDecimal, so decimal amounts add
	 * exactly. For example, adding 0.1 to 0.2 gives
	 * 0.3.
	 */
	public void addImporteTotalVenta(BigDecimal aImporte)	{
		BigDecimal _importe 	= aImporte == null ? BigDecimal.ZERO : aImporte;
		// Guards against a null total left by setImporteTotalVenta(null), so the next add starts
		// again from zero.
		BigDecimal _importeTotal = importeTotalVenta == null ? BigDecimal.ZERO : importeTotalVenta;
		importeTotalVenta = _importeTotal.add(_importe);
	}
	
	/**
	 * Works the same as addImporteTotalVenta, including treating null as zero and doing the sum in
	 * BigDecimal.
	 */
	public void addImporteTotalCancelacion(BigDecimal aImporte)	{
		BigDecimal _importe 	= aImporte == null ? BigDecimal.ZERO : aImporte;
		BigDecimal _importeTotal = importeTotalCancelacion == null ? BigDecimal.ZERO : importeTotalCancelacion;
		importeTotalCancelacion = _importeTotal.add(_importe);
	}
	
	
	public Integer getTotalCancelaciones() {
		// Returns 0 instead of null after setTotalCancelaciones(null); the int is autoboxed back
		// to Integer.
		return totalCancelaciones == null ? 0 : totalCancelaciones.intValue();
	}



	public void setTotalCancelaciones(Integer totalCancelaciones) {
		this.totalCancelaciones = totalCancelaciones;
	}
	
	public void addTotalCancelaciones(Integer aCantidad){
		int nuevo = aCantidad == null ? 0 :aCantidad.intValue();
		int acumulado = totalCancelaciones == null ? 0 :totalCancelaciones.intValue();
		// The sum is int arithmetic, so it wraps past Integer.MAX_VALUE; for example, 2147483647
		// plus 1 gives -2147483648. The other count add methods add the same way.
		totalCancelaciones = new Integer(nuevo+acumulado);
	}

	public Integer getTotalVendidos() {
		return totalVendidos == null ? 0 : totalVendidos.intValue();
	}



	public void setTotalVendidos(Integer totalVendidos) {
		this.totalVendidos = totalVendidos;
	}
	
	public void addTotalVendidos(Integer aCantidad){
		int nuevo = aCantidad == null ? 0 :aCantidad.intValue();
		int acumulado = totalVendidos == null ? 0 :totalVendidos.intValue();
		totalVendidos = new Integer(nuevo+acumulado);
	}

	public void addTotalVoucher(Integer aCantidad){
		int nuevo = aCantidad == null ? 0 :aCantidad.intValue();
		int acumulado = totalVoucher == null ? 0 :totalVoucher.intValue();
		totalVoucher = new Integer(nuevo+acumulado);
	}
	
	public Integer getTotalReexpedidos() {
		return totalReexpedidos == null ? 0 : totalReexpedidos.intValue();
	}
	
	public void setTotalReexpedidos(Integer totalReexpedidos) {
		this.totalReexpedidos = totalReexpedidos;
	}
	
	public void addTotalReexpedidos(Integer aCantidad){
		int nuevo = aCantidad == null ? 0 :aCantidad.intValue();
		int acumulado = totalReexpedidos == null ? 0 :totalReexpedidos.intValue();
		totalReexpedidos = new Integer(nuevo+acumulado);
	}

	public Integer getTotalReimpresos() {
		return totalReimpresos == null ? 0 : totalReimpresos.intValue();
	}



	public void setTotalReimpresos(Integer totalReimpresos) {
		this.totalReimpresos = totalReimpresos;
	}
	
	public void addTotalReimpresos(Integer aCantidad){
		int nuevo = aCantidad == null ? 0 :aCantidad.intValue();
		int acumulado = totalReimpresos == null ? 0 :totalReimpresos.intValue();
		totalReimpresos = new Integer(nuevo+acumulado);
	}
	
	@Override
	public int compareTo(ItemSubReporteFormaPagoOmnisur aItem)
	{
		// Orders by descripcionFormaPago alone, as text, ignoring company and id. A null
		// description in either item throws NullPointerException, and two forms with equal
		// descriptions compare as 0.
		return descripcionFormaPago.compareTo(aItem.getDescripcionFormaPago());
	}


	public BigDecimal getImporteTotalVenta() {
		// Returns a new zero when the total is null, otherwise the stored BigDecimal itself, which
		// is immutable.
		return importeTotalVenta == null ? new BigDecimal(0) :importeTotalVenta;
	}

	public void setImporteTotalVenta(BigDecimal importeTotalVenta) {
		this.importeTotalVenta = importeTotalVenta;
	}

	public BigDecimal getImporteTotalCancelacion() {
		return importeTotalCancelacion == null ? new BigDecimal(0) :importeTotalCancelacion;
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

	public Integer getTotalVoucher() {
		// Unlike the other count getters, this returns the stored value as is: after
		// setTotalVoucher(null) it returns null, while addTotalVoucher still counts that null as
		// 0.
		return totalVoucher;
	}

	public void setTotalVoucher(Integer totalVoucher) {
		this.totalVoucher = totalVoucher;
	}
	
	
}
