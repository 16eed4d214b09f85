/*
 * A mutable holder for one row of a detailed commission report: ticket identifiers, issue date,
 * price parts, commission base, percentage and total, plus type, agency and a numeric sort key.
 * Every field starts as null, and each setter stores its argument as given, with no checks or
 * computation.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioComissaoDetalhadoBean {
	
	private String descComissao;
	
	private String bpe;
	
	private String bilhete;
	
	/**
	 * setDataEmissao keeps the caller's Date object itself, so later changes to that Date show up
	 * in this bean.
	 */
	private Date dataEmissao;
	
	private BigDecimal valor;
	
	private BigDecimal taxaEmbarque;
	
	private BigDecimal seguro;
	
	private BigDecimal pedagio;
	
	/**
	 * The bean never works out totalComissao from baseComissao and percentComissao; callers must
	 * set all three so they agree, since nothing here keeps them in step.
	 */
	private BigDecimal baseComissao;
	
	private BigDecimal percentComissao;
	
	private BigDecimal totalComissao;
	
	private String tipo;
	
	/**
	 * A BigDecimal kept exactly as set; the class defines no ordering of its own, so any sorting
	 * on this value happens outside it.
	 */
	private BigDecimal ordenar;
	
	private String agencia;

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
	
	
}
