/*
 * Plain row holder for the voucher report: a situation label, three month labels, four amount
 * parts and a count, all null until set, with nothing computed here.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;

/**
 * One row of the analytic voucher reports: the situation of the vouchers of a sale month (delivered, cancelled or pending), their amounts by component and how many they are.
 */
public class ItemRelatorioVoucher {

	/**
	 * Free text; nothing here limits it to the situations named above.
	 */
	private String situacao;

	/**
	 * The month labels are Strings, so sorting by them compares text, not dates.
	 */
	private String competenciaVenda;

	private String competenciaEntrega;

	private String competenciaCancelamento;

	/**
	 * The four parts are kept apart with no sum method, so a row total is tarifa + pedagio +
	 * embarque + seguro, and any of them may be null.
	 */
	private BigDecimal tarifa;

	private BigDecimal pedagio;

	private BigDecimal embarque;

	private BigDecimal seguro;

	/**
	 * Boxed count, so it is null rather than 0 when unset.
	 */
	private Integer qtde;

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public String getCompetenciaVenda() {
		return competenciaVenda;
	}

	public void setCompetenciaVenda(String competenciaVenda) {
		this.competenciaVenda = competenciaVenda;
	}

	public String getCompetenciaEntrega() {
		return competenciaEntrega;
	}

	public void setCompetenciaEntrega(String competenciaEntrega) {
		this.competenciaEntrega = competenciaEntrega;
	}

	public String getCompetenciaCancelamento() {
		return competenciaCancelamento;
	}

	public void setCompetenciaCancelamento(String competenciaCancelamento) {
		this.competenciaCancelamento = competenciaCancelamento;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getPedagio() {
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getEmbarque() {
		return embarque;
	}

	public void setEmbarque(BigDecimal embarque) {
		this.embarque = embarque;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public Integer getQtde() {
		return qtde;
	}

	public void setQtde(Integer qtde) {
		this.qtde = qtde;
	}
}
