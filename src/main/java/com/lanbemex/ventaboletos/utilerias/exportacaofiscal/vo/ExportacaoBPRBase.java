/*
 * Carries one row's values with no logic of its own: each getter returns the field as stored and
 * each setter replaces it. Several values come twice, once under a plain name and once with a Par
 * or RMD suffix, such as codigoEstabelecimento and codigoEstabelecimentoPar or numeroAIDF and
 * numeroAIDFRMD; each copy is set and read on its own. Every field has an object type, so any
 * column left empty stays null.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;

/**
 * One BPR (ticket form) row read for the RMD export; ExportacaoBPR groups these rows into the PAR, RMD and BPS/DBP records.
 */
public class ExportacaoBPRBase {

	private String bairro;
	/**
	 * boletoCancelado and boletoIsento are Integer while documentoCancelado is a Boolean, so the
	 * first two are tested by value and the third by truth. Any of the three can be null.
	 */
	private Integer boletoCancelado;
	private Integer boletoIsento;
	/**
	 * Held as a number, so a leading zero from the source is not kept: 01310100 is stored as
	 * 1310100, and getting eight digits back needs zero padding when the value is written.
	 */
	private Integer cep;
	/**
	 * cfop, municipioOrigem and the participant and establishment codes are Integer and can be
	 * null; unboxing a null one throws NullPointerException.
	 */
	private Integer cfop;
	private String codigoContabil;
	private Integer codigoEstabelecimento;
	private Integer codigoEstabelecimentoPar;
	private Integer codigoParticipante;
	private Integer codigoParticipantePar;
	private String complemento;
	/**
	 * cpfParticipante and ieParticipante are text, so leading zeros and punctuation stay as read.
	 */
	private String cpfParticipante;
	/**
	 * dataEmissao and dataEmissaoRMD are kept separately as text and are not parsed here.
	 */
	private String dataEmissao;
	private String dataEmissaoRMD;
	private Boolean documentoCancelado;
	private String ieParticipante;
	private String logradouro;
	private Integer municipioOrigem;
	private String nomeParticipante;
	private String numero;
	private String numeroAIDF;
	private String numeroAIDFRMD;
	/**
	 * numeroFormulario and numeroFormularioBilheteAIDF are Long, wider than the Integer used for
	 * numeroRMD.
	 */
	private Long numeroFormulario;
	private Long numeroFormularioBilheteAIDF;
	private Integer numeroRMD;
	/**
	 * The reduction percentages, the ICMS base reduction, tributacaoImportacao and valorPago are
	 * BigDecimal, so their scale comes from the source and no rounding is applied here.
	 */
	private BigDecimal porcReducaoEstadual;
	private BigDecimal porcReducaoMunicipal;
	private BigDecimal reducaoBaseCalcICMS;
	/**
	 * The AIDF and AIDF RMD series and sub-series are text, so a blank value and a missing (null)
	 * one stay distinct.
	 */
	private String serieAIDF;
	private String serieAIDFRMD;
	private String subSerieAIDF;
	private String subSerieAIDFRMD;
	private BigDecimal tributacaoImportacao;
	private String ufDestino;
	private String ufOrigem;
	private String ufParticipante;
	private BigDecimal valorPago;

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public Integer getBoletoCancelado() {
		return boletoCancelado;
	}

	public void setBoletoCancelado(Integer boletoCancelado) {
		this.boletoCancelado = boletoCancelado;
	}

	public Integer getBoletoIsento() {
		return boletoIsento;
	}

	public void setBoletoIsento(Integer boletoIsento) {
		this.boletoIsento = boletoIsento;
	}

	public Integer getCep() {
		return cep;
	}

	public void setCep(Integer cep) {
		this.cep = cep;
	}

	public Integer getCfop() {
		return cfop;
	}

	public void setCfop(Integer cfop) {
		this.cfop = cfop;
	}

	public String getCodigoContabil() {
		return codigoContabil;
	}

	public void setCodigoContabil(String codigoContabil) {
		this.codigoContabil = codigoContabil;
	}

	public Integer getCodigoEstabelecimento() {
		return codigoEstabelecimento;
	}

	public void setCodigoEstabelecimento(Integer codigoEstabelecimento) {
		this.codigoEstabelecimento = codigoEstabelecimento;
	}

	public Integer getCodigoEstabelecimentoPar() {
		return codigoEstabelecimentoPar;
	}

	public void setCodigoEstabelecimentoPar(Integer codigoEstabelecimentoPar) {
		this.codigoEstabelecimentoPar = codigoEstabelecimentoPar;
	}

	public Integer getCodigoParticipante() {
		return codigoParticipante;
	}

	public void setCodigoParticipante(Integer codigoParticipante) {
		this.codigoParticipante = codigoParticipante;
	}

	public Integer getCodigoParticipantePar() {
		return codigoParticipantePar;
	}

	public void setCodigoParticipantePar(Integer codigoParticipantePar) {
		this.codigoParticipantePar = codigoParticipantePar;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getCpfParticipante() {
		return cpfParticipante;
	}

	public void setCpfParticipante(String cpfParticipante) {
		this.cpfParticipante = cpfParticipante;
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getDataEmissaoRMD() {
		return dataEmissaoRMD;
	}

	public void setDataEmissaoRMD(String dataEmissaoRMD) {
		this.dataEmissaoRMD = dataEmissaoRMD;
	}

	public Boolean getDocumentoCancelado() {
		return documentoCancelado;
	}

	public void setDocumentoCancelado(Boolean documentoCancelado) {
		this.documentoCancelado = documentoCancelado;
	}

	public String getIeParticipante() {
		return ieParticipante;
	}

	public void setIeParticipante(String ieParticipante) {
		this.ieParticipante = ieParticipante;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public Integer getMunicipioOrigem() {
		return municipioOrigem;
	}

	public void setMunicipioOrigem(Integer municipioOrigem) {
		this.municipioOrigem = municipioOrigem;
	}

	public String getNomeParticipante() {
		return nomeParticipante;
	}

	public void setNomeParticipante(String nomeParticipante) {
		this.nomeParticipante = nomeParticipante;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getNumeroAIDF() {
		return numeroAIDF;
	}

	public void setNumeroAIDF(String numeroAIDF) {
		this.numeroAIDF = numeroAIDF;
	}

	public String getNumeroAIDFRMD() {
		return numeroAIDFRMD;
	}

	public void setNumeroAIDFRMD(String numeroAIDFRMD) {
		this.numeroAIDFRMD = numeroAIDFRMD;
	}

	public Long getNumeroFormulario() {
		return numeroFormulario;
	}

	public void setNumeroFormulario(Long numeroFormulario) {
		this.numeroFormulario = numeroFormulario;
	}

	public Long getNumeroFormularioBilheteAIDF() {
		return numeroFormularioBilheteAIDF;
	}

	public void setNumeroFormularioBilheteAIDF(Long numeroFormularioBilheteAIDF) {
		this.numeroFormularioBilheteAIDF = numeroFormularioBilheteAIDF;
	}

	public Integer getNumeroRMD() {
		return numeroRMD;
	}

	public void setNumeroRMD(Integer numeroRMD) {
		this.numeroRMD = numeroRMD;
	}

	public BigDecimal getPorcReducaoEstadual() {
		return porcReducaoEstadual;
	}

	public void setPorcReducaoEstadual(BigDecimal porcReducaoEstadual) {
		this.porcReducaoEstadual = porcReducaoEstadual;
	}

	public BigDecimal getPorcReducaoMunicipal() {
		return porcReducaoMunicipal;
	}

	public void setPorcReducaoMunicipal(BigDecimal porcReducaoMunicipal) {
		this.porcReducaoMunicipal = porcReducaoMunicipal;
	}

	public BigDecimal getReducaoBaseCalcICMS() {
		return reducaoBaseCalcICMS;
	}

	public void setReducaoBaseCalcICMS(BigDecimal reducaoBaseCalcICMS) {
		this.reducaoBaseCalcICMS = reducaoBaseCalcICMS;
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

	public BigDecimal getTributacaoImportacao() {
		return tributacaoImportacao;
	}

	public void setTributacaoImportacao(BigDecimal tributacaoImportacao) {
		this.tributacaoImportacao = tributacaoImportacao;
	}

	public String getUfDestino() {
		return ufDestino;
	}

	public void setUfDestino(String ufDestino) {
		this.ufDestino = ufDestino;
	}

	public String getUfOrigem() {
		return ufOrigem;
	}

	public void setUfOrigem(String ufOrigem) {
		this.ufOrigem = ufOrigem;
	}

	public String getUfParticipante() {
		return ufParticipante;
	}

	public void setUfParticipante(String ufParticipante) {
		this.ufParticipante = ufParticipante;
	}

	/**
	 * Returns the paid amount unrounded, and null if it was never set.
	 */
	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

}
