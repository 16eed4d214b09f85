/*
 * Sums the count and amount of movements of one indTipo across repeated add calls. Only the
 * one-argument constructor starts both totals at zero.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

public class ItemReporteMovFinSCO {

	public ItemReporteMovFinSCO() {

	}

	public ItemReporteMovFinSCO(String indTipo) {
		this.importeTotal = BigDecimal.ZERO;
		this.cantidad = 0;
		this.indTipo = indTipo;

	}

	/**
	 * Both totals must be non-null, so the object must come from the one-argument constructor.
	 * Null arguments also throw NullPointerException.
	 */
	public void add(BigDecimal valor, Integer cantidad) {
		this.cantidad += cantidad;
		this.importeTotal = this.importeTotal.add(valor);
	}

	private String descMovimentacao;
	private Integer cantidad;
	private BigDecimal importeTotal;
	private String indTipo;

	public String getDescMovimentacao() {
		return descMovimentacao;
	}
	public BigDecimal getImporteTotal() {
		return importeTotal;
	}
	public String getIndTipo() {
		return indTipo;
	}
	public Integer getCantidad() {
		return cantidad;
	}
	public void setDescMovimentacao(String descMovimentacao) {
		this.descMovimentacao = descMovimentacao;
	}
}
