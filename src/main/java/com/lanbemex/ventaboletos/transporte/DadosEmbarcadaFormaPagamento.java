package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

/**
 * Payment form sent to the on-board sale device, with the factor applied to the fare.
 */
public class DadosEmbarcadaFormaPagamento {

	private Integer formaPagamentoId;
	private String descricao;
	/**
	 * Null until set, and kept as BigDecimal for exact decimals. Nothing in this class applies the
	 * factor to a fare.
	 */
	private BigDecimal fator;

	public Integer getFormaPagamentoId() {
		return formaPagamentoId;
	}

	public void setFormaPagamentoId(Integer formaPagamentoId) {
		this.formaPagamentoId = formaPagamentoId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public BigDecimal getFator() {
		return fator;
	}

	public void setFator(BigDecimal fator) {
		this.fator = fator;
	}
}
