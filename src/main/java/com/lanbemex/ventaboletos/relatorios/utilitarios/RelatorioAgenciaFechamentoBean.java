/*
 * Holds one agency row of the new-layout closing report as plain mutable fields with getters and
 * setters and no logic. Seven movements come as a pair of an Integer qtd field and a BigDecimal
 * valor field: bilhete, vch, internet, cancelado, estornado, excesso and seguro. difMaior and
 * valorOCD carry only an amount. total is a stored amount the bean does not compute from the
 * others, so the code that fills the row decides whether cancelled and reversed amounts are
 * subtracted. Unset fields read as null, not zero.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * One agency row of the agency closing report in the new layout: counts and amounts of tickets,\nvouchers, internet sales, cancellations, reversals, excess baggage and optional insurance, the\nDIF_MAIOR events, the paid OCDs and the resulting total.
 */
public class RelatorioAgenciaFechamentoBean {

	private String empresa;
	private String descricao;
	/**
	 * Count of the pair whose amount is valorBilhete. Every count in this class is an Integer and
	 * may be null, so a caller adding counts must handle null before unboxing.
	 */
	private Integer qtdBilhete;
	private BigDecimal valorBilhete;
	private Integer qtdVch;
	private BigDecimal valorVch;
	private Integer qtdInternet;
	private BigDecimal valorInternet;
	private Integer qtdCancelado;
	/**
	 * Kept as its own amount; nothing here makes it negative or subtracts it from total.
	 */
	private BigDecimal valorCancelado;
	private Integer qtdEstornado;
	private BigDecimal valorEstornado;
	private Integer qtdExcesso;
	private BigDecimal valorExcesso;
	private Integer qtdSeguro;
	private BigDecimal valorSeguro;
	/**
	 * An amount without a count, unlike the pairs above; it stays null when no value is set.
	 */
	private BigDecimal difMaior;
	private BigDecimal valorOCD;
	/**
	 * Read back exactly as set. To change how the report totals a row, change the code that calls
	 * setTotal, not this class.
	 */
	private BigDecimal total;

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getQtdBilhete() {
		return qtdBilhete;
	}

	public void setQtdBilhete(Integer qtdBilhete) {
		this.qtdBilhete = qtdBilhete;
	}

	public BigDecimal getValorBilhete() {
		return valorBilhete;
	}

	public void setValorBilhete(BigDecimal valorBilhete) {
		this.valorBilhete = valorBilhete;
	}

	public Integer getQtdVch() {
		return qtdVch;
	}

	public void setQtdVch(Integer qtdVch) {
		this.qtdVch = qtdVch;
	}

	public BigDecimal getValorVch() {
		return valorVch;
	}

	public void setValorVch(BigDecimal valorVch) {
		this.valorVch = valorVch;
	}

	public Integer getQtdInternet() {
		return qtdInternet;
	}

	public void setQtdInternet(Integer qtdInternet) {
		this.qtdInternet = qtdInternet;
	}

	public BigDecimal getValorInternet() {
		return valorInternet;
	}

	public void setValorInternet(BigDecimal valorInternet) {
		this.valorInternet = valorInternet;
	}

	public Integer getQtdCancelado() {
		return qtdCancelado;
	}

	public void setQtdCancelado(Integer qtdCancelado) {
		this.qtdCancelado = qtdCancelado;
	}

	public BigDecimal getValorCancelado() {
		return valorCancelado;
	}

	public void setValorCancelado(BigDecimal valorCancelado) {
		this.valorCancelado = valorCancelado;
	}

	public Integer getQtdEstornado() {
		return qtdEstornado;
	}

	public void setQtdEstornado(Integer qtdEstornado) {
		this.qtdEstornado = qtdEstornado;
	}

	public BigDecimal getValorEstornado() {
		return valorEstornado;
	}

	public void setValorEstornado(BigDecimal valorEstornado) {
		this.valorEstornado = valorEstornado;
	}

	public Integer getQtdExcesso() {
		return qtdExcesso;
	}

	public void setQtdExcesso(Integer qtdExcesso) {
		this.qtdExcesso = qtdExcesso;
	}

	public BigDecimal getValorExcesso() {
		return valorExcesso;
	}

	public void setValorExcesso(BigDecimal valorExcesso) {
		this.valorExcesso = valorExcesso;
	}

	public Integer getQtdSeguro() {
		return qtdSeguro;
	}

	public void setQtdSeguro(Integer qtdSeguro) {
		this.qtdSeguro = qtdSeguro;
	}

	public BigDecimal getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(BigDecimal valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public BigDecimal getDifMaior() {
		return difMaior;
	}

	public void setDifMaior(BigDecimal difMaior) {
		this.difMaior = difMaior;
	}

	public BigDecimal getValorOCD() {
		return valorOCD;
	}

	public void setValorOCD(BigDecimal valorOCD) {
		this.valorOCD = valorOCD;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
