/*
 * Carries one line of the detailed commission report. RelatorioComissaoDetalhado fills one
 * instance per query row through the setters, and JasperReports reads the values back through the
 * getters, so each property name is what the report binds to. The class holds data only, with no
 * checks or defaults, and each field stays null until set.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioComissaoDetalhadoBean {
	private String descComissao;
	private String bpe;
	private String bilhete;
	/**
	 * Filled from the cut date of the commission log, which is also the second sort key of the
	 * report query.
	 */
	private Date dataEmissao;
	private BigDecimal valor;
	private BigDecimal taxaEmbarque;
	private BigDecimal seguro;
	private BigDecimal pedagio;
	private BigDecimal baseComissao;
	/**
	 * Percentage as stored in the commission log; it is copied as is and not used here to compute
	 * totalComissao.
	 */
	private BigDecimal percentComissao;
	private BigDecimal totalComissao;
	private String tipo;
	/**
	 * Always 1 from both branches of the report query, so it does not tell the two row types
	 * apart; tipo does.
	 */
	private BigDecimal ordenar;
	
	public String getDescComissao() {
		return descComissao;
	}
	
	public void setDescComissao(String descComissao) {
		this.descComissao = descComissao;
	}
	
	public String getBpe() {
		return bpe;
	}
	
	public void setBpe(String bpe) {
		this.bpe = bpe;
	}
	
	public String getBilhete() {
		return bilhete;
	}
	
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	
	public Date getDataEmissao() {
		return dataEmissao;
	}
	
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	
	public BigDecimal getValor() {
		return valor;
	}
	
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	
	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}
	
	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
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
	
	public BigDecimal getBaseComissao() {
		return baseComissao;
	}
	
	public void setBaseComissao(BigDecimal baseComissao) {
		this.baseComissao = baseComissao;
	}
	
	public BigDecimal getPercentComissao() {
		return percentComissao;
	}

	public void setPercentComissao(BigDecimal percentComissao) {
		this.percentComissao = percentComissao;
	}
	
	public BigDecimal getTotalComissao() {
		return totalComissao;
	}
	
	public void setTotalComissao(BigDecimal totalComissao) {
		this.totalComissao = totalComissao;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public BigDecimal getOrdenar() {
		return ordenar;
	}

	public void setOrdenar(BigDecimal ordenar) {
		this.ordenar = ordenar;
	}

}
