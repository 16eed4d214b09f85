/*
 * Holds one record's values in plain mutable fields with a getter and setter each, with no
 * computation and no checks.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;

/**
 * PRC record of the ECF export: ICMS totals per printer, date and origin municipality.
 */
public class ExportacaoECFTipoPRC {

	/**
	 * Text date, stored as written and never parsed.
	 */
	private String dataEmissao;
	private String ecf;
	/**
	 * municipioOrigem is an Integer that is null until set; auto-unboxing a null into an int
	 * throws NullPointerException.
	 */
	private Integer municipioOrigem;
	/**
	 * tributacao is a BigDecimal stored as given; valorICMS is not computed from it and
	 * valorBaseCalculoICMS, so the caller keeps the three consistent.
	 */
	private BigDecimal tributacao;
	private String ufOrigem;
	private BigDecimal valorBaseCalculoICMS;
	private BigDecimal valorICMS;
	/**
	 * valorTotal is stored independently and keeps the caller's scale.
	 */
	private BigDecimal valorTotal;

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getEcf() {
		return ecf;
	}

	public void setEcf(String ecf) {
		this.ecf = ecf;
	}

	public Integer getMunicipioOrigem() {
		return municipioOrigem;
	}

	public void setMunicipioOrigem(Integer municipioOrigem) {
		this.municipioOrigem = municipioOrigem;
	}

	public BigDecimal getTributacao() {
		return tributacao;
	}

	public void setTributacao(BigDecimal tributacao) {
		this.tributacao = tributacao;
	}

	public String getUfOrigem() {
		return ufOrigem;
	}

	public void setUfOrigem(String ufOrigem) {
		this.ufOrigem = ufOrigem;
	}

	public BigDecimal getValorBaseCalculoICMS() {
		return valorBaseCalculoICMS;
	}

	public void setValorBaseCalculoICMS(BigDecimal valorBaseCalculoICMS) {
		this.valorBaseCalculoICMS = valorBaseCalculoICMS;
	}

	public BigDecimal getValorICMS() {
		return valorICMS;
	}

	public void setValorICMS(BigDecimal valorICMS) {
		this.valorICMS = valorICMS;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

}
