/*
 * Holds one card-payment row for a report: sale and operation dates, authorization text, the
 * number of instalments, two BigDecimal amounts, sale-point labels and card details, all as
 * private fields. Each getter and setter stores or returns the value unchanged, nothing is derived
 * or validated, and every property is null until set. The class defines no equals or hashCode, so
 * two rows with the same values still compare by identity.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioVendasCartoesBean {

	
	/**
	 * Both dates are java.util.Date, which is mutable; getDataVenda and getDataOperacao return the
	 * stored object, so calling setTime on the result alters this bean.
	 */
	private Date dataVenda;

	private Date dataOperacao;
	
	private String autorizacao;

	private String descPagamento;

	/**
	 * qtdParcelas is an Integer and may be null; unboxing it to int for arithmetic throws
	 * NullPointerException when it was never set.
	 */
	private Integer qtdParcelas;

	/**
	 * valor and valorTotal are independent; nothing here derives one from the other or from
	 * qtdParcelas, so setting valor to 100 and qtdParcelas to 3 leaves valorTotal at whatever was
	 * set, or null.
	 */
	private BigDecimal valor;

	private BigDecimal valorTotal;
	
	private String numeroPuntoVenta;
	
	private String nomePuntoVenta;
	
	private String descOperadoraCartao;
	
	/**
	 * With two leading capitals, getNSU maps to the property NSU unchanged under JavaBeans rules,
	 * not nSU or nsu.
	 */
	private String NSU;
	
	/**
	 * Card number, flag and terminal are Strings, so leading zeros and separators are kept exactly
	 * as set.
	 */
	private String numeroCartao;
	
	private String bandeira;
	
	private String estabelecimento;
	
	private String terminal;

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public Integer getQtdParcelas() {
		return qtdParcelas;
	}

	public void setQtdParcelas(Integer qtdParcelas) {
		this.qtdParcelas = qtdParcelas;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getDescPagamento() {
		return descPagamento;
	}

	public void setDescPagamento(String descPagamento) {
		this.descPagamento = descPagamento;
	}

	public Date getDataOperacao() {
		return dataOperacao;
	}

	public void setDataOperacao(Date dataOperacao) {
		this.dataOperacao = dataOperacao;
	}

	public String getNumeroPuntoVenta() {
		return numeroPuntoVenta;
	}

	public void setNumeroPuntoVenta(String numeroPuntoVenta) {
		this.numeroPuntoVenta = numeroPuntoVenta;
	}

	public String getNomePuntoVenta() {
		return nomePuntoVenta;
	}

	public void setNomePuntoVenta(String nomePuntoVenta) {
		this.nomePuntoVenta = nomePuntoVenta;
	}

	public String getDescOperadoraCartao() {
		return descOperadoraCartao;
	}

	public void setDescOperadoraCartao(String descOperadoraCartao) {
		this.descOperadoraCartao = descOperadoraCartao;
	}

	public String getNSU() {
		return NSU;
	}

	/**
	 * The assignment works without this only because the parameter nSU differs from the field NSU
	 * in case; giving the parameter the field's name would turn this into a self-assignment.
	 */
	public void setNSU(String nSU) {
		NSU = nSU;
	}

	public String getNumeroCartao() {
		return numeroCartao;
	}

	public void setNumeroCartao(String numeroCartao) {
		this.numeroCartao = numeroCartao;
	}

	public String getBandeira() {
		return bandeira;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	
}
