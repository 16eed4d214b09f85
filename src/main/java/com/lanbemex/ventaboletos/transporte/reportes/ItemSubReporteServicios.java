/*
 * Accumulates totals for one pairing of productoId and formaPagoId. It keeps three money amounts
 * (importeVentas, importeCancelaciones, importeCargoServicio) and the counts vendidos and
 * cancelados, each grown through add methods that treat null on either side as zero. reexpedidos
 * and reimpresos have only setters, not add methods. All amount and count fields start null, but
 * every getter for them returns zero in that case, so callers read 0 before the first add or set.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;

public class ItemSubReporteServicios {
	
	private Integer productoId;
	
	private String descripcionProducto;
	
	private Integer formaPagoId;
	
	private String descripcionFormaPago;

	/**
	 * Left null until the first addImporteVentas; getImporteVentas reports that state as zero.
	 */
	private BigDecimal importeVentas;

	private BigDecimal importeCancelaciones; 
	
	private BigDecimal importeCargoServicio; 
	
	/**
	 * Like the amounts, the counts start null and their getters read them as 0.
	 */
	private Integer vendidos;

	private Integer cancelados;

	private Integer reexpedidos;

	private Integer reimpresos;
	
	
	/**
	 * Sets only the four identifying fields; every amount and count stays null until it is added
	 * or set.
	 */
	public ItemSubReporteServicios(Integer aProductoId, String aDescripcionProducto, Integer aFormaPagoId, String aDescripcionFormaPago) {
		
		this.productoId = aProductoId;
		this.descripcionProducto = aDescripcionProducto;
		this.formaPagoId = aFormaPagoId;
		this.descripcionFormaPago = aDescripcionFormaPago;
		
	}

	/**
	 * While the field is null, this builds a fresh zero on each call without storing it, so the
	 * field itself stays null.
	 */
	public BigDecimal getImporteVentas() {
		return importeVentas == null ? new BigDecimal(0) : importeVentas;
	}

	/**
	 * Null on either side counts as zero. The sum is done exactly in decimal.
	 */
	public void addImporteVentas(BigDecimal aImporte) {
		
		BigDecimal importe1 = aImporte == null ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = importeVentas == null ? BigDecimal.ZERO : importeVentas;
		
		this.importeVentas = importe1.add(importe2);
		
	}

	public BigDecimal getImporteCancelaciones() {
		return importeCancelaciones == null ? new BigDecimal(0) : importeCancelaciones;
	}

	/**
	 * Same null and exact decimal behaviour as addImporteVentas.
	 */
	public void addImporteCancelaciones(BigDecimal aImporte) {
		
		BigDecimal importe1 = aImporte == null ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = importeCancelaciones == null ? BigDecimal.ZERO : importeCancelaciones;
		
		this.importeCancelaciones = importe1.add(importe2);
		
	}
	
	public BigDecimal getImporteCargoServicio() {
		return importeCargoServicio == null ? new BigDecimal(0) : importeCargoServicio;
	}

	/**
	 * Same null and exact decimal behaviour as addImporteVentas.
	 */
	public void addImporteCargoServicio(BigDecimal aImporte) {
		
		BigDecimal importe1 = aImporte == null ? BigDecimal.ZERO : aImporte;
		BigDecimal importe2 = importeCargoServicio == null ? BigDecimal.ZERO : importeCargoServicio;
		
		this.importeCargoServicio = importe1.add(importe2);
		
	}

	/**
	 * Sums in int and boxes the result. With vendidos null, adding 4 gives 4, and then adding null
	 * leaves 4. Totals past Integer.MAX_VALUE wrap to a negative number.
	 */
	public void addVendidos(Integer aCantidad) {
		
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = vendidos == null ? 0 : vendidos.intValue();
		
		this.vendidos = new Integer(cantidad1 + cantidad2);
		
	}

	public Integer getVendidos() {
		return vendidos == null ? 0 : vendidos.intValue();
	}
	
	public Integer getCancelados() {
		return cancelados == null ? 0 : cancelados.intValue();
	}

	public void addCancelados(Integer aCantidad) {
		
		int cantidad1 = aCantidad == null ? 0 : aCantidad.intValue();
		int cantidad2 = cancelados == null ? 0 : cancelados.intValue();
		
		this.cancelados = new Integer(cantidad1 + cantidad2);
		
	}

	public Integer getReexpedidos() {
		return reexpedidos == null ? 0 : reexpedidos.intValue();
	}

	/**
	 * Replaces the count outright. There is no add method, so a caller that accumulates must read,
	 * sum and set.
	 */
	public void setReexpedidos(Integer reexpedidos) {
		this.reexpedidos = reexpedidos;
	}

	public Integer getReimpresos() {
		return reimpresos == null ? 0 : reimpresos.intValue();
	}

	public void setReimpresos(Integer reimpresos) {
		this.reimpresos = reimpresos;
	}

	public String getDescripcionProducto() {
		return descripcionProducto;
	}

	public void setDescripcionProducto(String descripcionProducto) {
		this.descripcionProducto = descripcionProducto;
	}

	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}

	public Integer getProductoId() {
		return productoId;
	}

	public void setProductoId(Integer productoId) {
		this.productoId = productoId;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

}
