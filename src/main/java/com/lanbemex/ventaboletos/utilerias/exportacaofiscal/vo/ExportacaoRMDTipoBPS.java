/*
 * Holds the values of one record in plain mutable fields with a getter and setter each; no field
 * is derived from another and nothing is validated.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;

/**
 * BPS record of the RMD export: a run of consecutive ticket forms of one AIDF.
 */
public class ExportacaoRMDTipoBPS {

	/**
	 * Integer and Long fields are null until set; unboxing a null one into an int or long throws
	 * NullPointerException.
	 */
	private Integer codigoEstabelecimento;
	private String dataEmissao;
	private String especie;
	/**
	 * numeroAIDF and numeroAIDFRMD are separate values, as are the matching serie and subSerie
	 * pairs; setting one never changes its partner.
	 */
	private Long numeroAIDF;
	private Long numeroAIDFRMD;
	/**
	 * The order numeroInicial <= numeroFinal is not checked here.
	 */
	private Long numeroFinal;
	private Long numeroInicial;
	private Integer numeroRMD;
	/**
	 * quantidadeCancelados is not checked against quantidadeTotal.
	 */
	private Integer quantidadeCancelados;
	/**
	 * quantidadeTotal is stored, not counted from the range, so a caller that changes
	 * numeroInicial or numeroFinal must set it too; for the range 101 to 150 the inclusive count
	 * would be 150 - 101 + 1 = 50, but nothing here computes it.
	 */
	private Integer quantidadeTotal;
	/**
	 * A Boolean has three states: if (getResumoMovimentoDiario()) throws NullPointerException when
	 * the field was never set, while Boolean.TRUE.equals(...) treats unset as false.
	 */
	private Boolean resumoMovimentoDiario;
	private String serieAIDF;
	private String serieAIDFRMD;
	private String subSerieAIDF;
	private String subSerieAIDFRMD;
	/**
	 * valorTotal keeps the caller's value and scale unchanged.
	 */
	private BigDecimal valorTotal;

	public Integer getCodigoEstabelecimento() {
		return codigoEstabelecimento;
	}

	public void setCodigoEstabelecimento(Integer codigoEstabelecimento) {
		this.codigoEstabelecimento = codigoEstabelecimento;
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getEspecie() {
		return especie;
	}

	public void setEspecie(String especie) {
		this.especie = especie;
	}

	public Long getNumeroAIDF() {
		return numeroAIDF;
	}

	public void setNumeroAIDF(Long numeroAIDF) {
		this.numeroAIDF = numeroAIDF;
	}

	public Long getNumeroAIDFRMD() {
		return numeroAIDFRMD;
	}

	public void setNumeroAIDFRMD(Long numeroAIDFRMD) {
		this.numeroAIDFRMD = numeroAIDFRMD;
	}

	public Long getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(Long numeroFinal) {
		this.numeroFinal = numeroFinal;
	}

	public Long getNumeroInicial() {
		return numeroInicial;
	}

	public void setNumeroInicial(Long numeroInicial) {
		this.numeroInicial = numeroInicial;
	}

	public Integer getNumeroRMD() {
		return numeroRMD;
	}

	public void setNumeroRMD(Integer numeroRMD) {
		this.numeroRMD = numeroRMD;
	}

	public Integer getQuantidadeCancelados() {
		return quantidadeCancelados;
	}

	public void setQuantidadeCancelados(Integer quantidadeCancelados) {
		this.quantidadeCancelados = quantidadeCancelados;
	}

	public Integer getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Integer quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	public Boolean getResumoMovimentoDiario() {
		return resumoMovimentoDiario;
	}

	public void setResumoMovimentoDiario(Boolean resumoMovimentoDiario) {
		this.resumoMovimentoDiario = resumoMovimentoDiario;
	}

	public String getSerieAIDF() {
		return serieAIDF;
	}

	public void setSerieAIDF(String serieAIDF) {
		this.serieAIDF = serieAIDF;
	}

	public String getSerieAIDFRMD() {
		return serieAIDFRMD;
	}

	public void setSerieAIDFRMD(String serieAIDFRMD) {
		this.serieAIDFRMD = serieAIDFRMD;
	}

	public String getSubSerieAIDF() {
		return subSerieAIDF;
	}

	public void setSubSerieAIDF(String subSerieAIDF) {
		this.subSerieAIDF = subSerieAIDF;
	}

	public String getSubSerieAIDFRMD() {
		return subSerieAIDFRMD;
	}

	public void setSubSerieAIDFRMD(String subSerieAIDFRMD) {
		this.subSerieAIDFRMD = subSerieAIDFRMD;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

}
