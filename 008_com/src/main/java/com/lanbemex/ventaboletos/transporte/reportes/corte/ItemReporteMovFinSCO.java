/*
 * Running total for one financial movement type: a count and an amount, both starting at zero and
 * grown by add. indTipo is fixed when the object is constructed.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

public class ItemReporteMovFinSCO{

	private String descMovimentacao;
	private Integer cantidad;
	private BigDecimal importeTotal;
	private String indTipo;
	
	public ItemReporteMovFinSCO(String indTipo) {
		this.importeTotal = BigDecimal.ZERO;
		this.cantidad = new Integer(0);
		this.indTipo = indTipo;
	}
	/**
	 * Both arguments must be non-null: a null cantidad fails on unboxing, and a null valor fails
	 * inside BigDecimal.add.
	 */
	public void add(BigDecimal valor, Integer cantidad){
		this.cantidad += cantidad;
		this.importeTotal = this.importeTotal.add(valor);
	}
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
