/*
 * Holds one summary line: a sale type description, a cancellation reason id and description, a
 * count, and fare and surcharge amounts, which getPrecoTotal adds into one price. descTipoVenta,
 * cantidad and the amounts are public fields, so callers can assign them directly, bypassing the
 * setters. The getters return whatever is stored, null included.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

public class ItemReporteResumoOperacionSCO {
	
	public String descTipoVenta;
	public Long cantidad;
	public BigDecimal tarifa;
	public BigDecimal tarifaOutros;
	public BigDecimal seguro;
	public BigDecimal pedagio;
	public BigDecimal taxaEmbarque;
	public BigDecimal outros;
	
	private String descMotivoCancelacion;
	private Byte motivoCancelacionId;
	
	public String getDescTipoVenta() {
		return descTipoVenta;
	}
	public void setDescTipoVenta(String descTipoVenta) {
		this.descTipoVenta = descTipoVenta;
	}
	public Long getCantidad() {
		return cantidad;
	}
	public void setCantidad(Long cantidad) {
		this.cantidad = cantidad;
	}
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public BigDecimal getSeguro() {
		return seguro;
	}
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	public BigDecimal getPedagio() {
		return pedagio;
	}
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}
	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	public BigDecimal getOutros() {
		return outros;
	}
	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}
	public String getDescMotivoCancelacion() {
		return descMotivoCancelacion;
	}
	public void setDescMotivoCancelacion(String descMotivoCancelacion) {
		this.descMotivoCancelacion = descMotivoCancelacion;
	}
	public Byte getMotivoCancelacionId() {
		return motivoCancelacionId;
	}
	public void setMotivoCancelacionId(Byte motivoCancelacionId) {
		this.motivoCancelacionId = motivoCancelacionId;
	}
	/**
	 * Sums tarifa, taxaEmbarque, pedagio, outros, seguro and tarifaOutros, counting null as zero.
	 * Unlike ItemReporteBoletosSCO.getPrecioTotal, it takes no absolute values and never flips the
	 * sign, so the result's sign comes from the stored amounts. Example: tarifa 40, taxaEmbarque
	 * 5, pedagio null, outros 2, seguro 1, tarifaOutros 3 gives 51. cantidad does not enter the
	 * total.
	 */
	public BigDecimal getPrecoTotal(){
		BigDecimal total = tarifa == null ? BigDecimal.ZERO : tarifa;
		total = total.add(taxaEmbarque == null ? BigDecimal.ZERO : taxaEmbarque);
		total = total.add(pedagio == null ? BigDecimal.ZERO : pedagio);
		total = total.add(outros == null ? BigDecimal.ZERO : outros);
		total = total.add(seguro == null ? BigDecimal.ZERO : seguro);
		total = total.add(tarifaOutros == null ? BigDecimal.ZERO : tarifaOutros);
		return total;
	}
	public BigDecimal getTarifaOutros() {
		return tarifaOutros;
	}
	public void setTarifaOutros(BigDecimal tarifaOutros) {
		this.tarifaOutros = tarifaOutros;
	}
}
