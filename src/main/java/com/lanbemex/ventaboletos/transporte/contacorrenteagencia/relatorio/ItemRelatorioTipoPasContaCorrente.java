/*
 * Holds one detail row of the current-account report: a ticket price, a category description and a
 * ticket count. It is filled either by the three-argument constructor or by setters.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;

/**
 * Contiene el detalle del reporte de conta corrente
 *
 */
public class ItemRelatorioTipoPasContaCorrente {

	
	/**
	 * No total is kept here; nothing in this class multiplies precioBoleto by qtdBoletos.
	 */
	private BigDecimal precioBoleto;
	
	private String descripcionCategoria;
	
	private Integer qtdBoletos;

	
	
	/**
	 * Leaves all three fields null so they can be filled through setters.
	 */
	public ItemRelatorioTipoPasContaCorrente(){
		
	}
	
	/**
	 * Arguments are positional in the order price, category, count.
	 */
	public ItemRelatorioTipoPasContaCorrente(BigDecimal precioBoleto, String descripcionCategoria,
			Integer qtdBoletos) {
		
		this.precioBoleto = precioBoleto;
		this.descripcionCategoria = descripcionCategoria;
		this.qtdBoletos = qtdBoletos;
	}

	public BigDecimal getPrecioBoleto() {
		return precioBoleto;
	}

	public void setPrecioBoleto(BigDecimal precioBoleto) {
		this.precioBoleto = precioBoleto;
	}

	public String getDescripcionCategoria() {
		return descripcionCategoria;
	}

	public void setDescripcionCategoria(String descripcionCategoria) {
		this.descripcionCategoria = descripcionCategoria;
	}

	public Integer getQtdBoletos() {
		return qtdBoletos;
	}

	public void setQtdBoletos(Integer qtdBoletos) {
		this.qtdBoletos = qtdBoletos;
	}
	
	
}
