/*
 * Carries one card-sale row for a cash-monitor sales report: plain properties filled through
 * setters and read through getters, plus getCondicaoVenda, which derives a sale-condition label
 * from formapago_id and parcelas. The class is Serializable, so its set of fields is what gets
 * serialized.
 */
package com.lanbemex.ventaboletos.vo.cashmonitor;

import java.io.Serializable;
import java.math.BigDecimal;

public class RelatorioVendaCartaoCashMonitorVO implements Serializable {

	private String dataTransacao;

	private String loja;

	private String adquirente;

	private String nsu;

	private String autorizacao;

	private BigDecimal valorBruto;

	private Integer formapago_id;

	private String bandeira;

	private String codigoPedido;

	private BigDecimal valorParcela;

	private Integer parcelas;

	public String getDataTransacao() {
		return dataTransacao;
	}

	public String getLoja() {
		return loja;
	}

	public String getAdquirente() {
		return adquirente;
	}

	public String getNsu() {
		return nsu;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public BigDecimal getValorBruto() {
		return valorBruto;
	}

	public Integer getFormapago_id() {
		return formapago_id;
	}

	public String getBandeira() {
		return bandeira;
	}

	public String getCodigoPedido() {
		return codigoPedido;
	}

	public BigDecimal getValorParcela() {
		return valorParcela;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setDataTransacao(String dataTransacao) {
		this.dataTransacao = dataTransacao;
	}

	public void setLoja(String loja) {
		this.loja = loja;
	}

	public void setAdquirente(String adquirente) {
		this.adquirente = adquirente;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public void setValorBruto(BigDecimal valorBruto) {
		this.valorBruto = valorBruto;
	}

	public void setFormapago_id(Integer formapago_id) {
		this.formapago_id = formapago_id;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public void setCodigoPedido(String codigoPedido) {
		this.codigoPedido = codigoPedido;
	}

	public void setValorParcela(BigDecimal valorParcela) {
		this.valorParcela = valorParcela;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	/**
	 * Picks the label in a fixed order: formapago_id 3 gives "Débito" whatever parcelas holds,
	 * then a single instalment gives "a vista", and anything else gives "parcelada". Both
	 * comparisons unbox the Integer, so formapago_id must be non-null, and parcelas must be
	 * non-null whenever formapago_id is not 3. Example: formapago_id 2 with parcelas 1 gives "a
	 * vista", and with parcelas 4 gives "parcelada". Parcelas 0 also falls through to "parcelada".
	 */
	public String getCondicaoVenda() {
		if (getFormapago_id() == 3) {
			return "Débito";
		}
		if (getParcelas() == 1) {
			return "a vista";
		}
		return "parcelada";
	}
}
