/*
 * Holds one line of a detailed commission report as mutable properties, read and written through
 * plain getters and setters. Nothing is validated or computed here: every amount is whatever the
 * caller stores, and any field that is never set stays null.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This class does not override equals or hashCode, so two rows holding identical values are still
 * distinct objects to collections and comparisons.
 */
public class RelatorioComissaoDetalhadoBean {

	private String descComissao;
	private String bpe;
	private String bilhete;
	/**
	 * The setter keeps the caller's Date reference as given, so changing that Date object
	 * afterwards also changes what getDataEmissao returns.
	 */
	private Date dataEmissao;
	private BigDecimal valor;
	private BigDecimal taxaEmbarque;
	private BigDecimal seguro;
	private BigDecimal pedagio;
	/**
	 * Base, percent and total commission are stored separately. No code here keeps totalComissao
	 * equal to base times percent, so whoever fills the bean must set all three consistently.
	 */
	private BigDecimal baseComissao;
	private BigDecimal percentComissao;
	private BigDecimal totalComissao;
	private String tipo;
	/**
	 * As a BigDecimal sort key, compareTo treats 2.0 and 2.00 as equal, while equals tells them
	 * apart by scale.
	 */
	private BigDecimal ordenar;
	private String agencia;
	private String identificacao;
	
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
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getIdentificacao() {
		return identificacao;
	}
	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}
	
}
