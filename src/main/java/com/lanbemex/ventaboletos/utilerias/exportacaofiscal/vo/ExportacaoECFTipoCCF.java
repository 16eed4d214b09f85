/*
 * Plain holder for one CCF record: setters store each value and getters return it unchanged, with
 * no checks, defaults or formatting. Amounts are BigDecimal, codes and counters are Integer, and
 * dataEmissao, ecf and numFolioSistema are text, so each stays null until set.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;

/**
 * CCF record of the ECF export: one fiscal coupon (COO) with its ICMS values.
 */
public class ExportacaoECFTipoCCF {

	/**
	 * acrescimo and descontoGlobal are separate fields; nothing here nets them into valorTotal,
	 * which is set on its own.
	 */
	private BigDecimal acrescimo;
	private BigDecimal aliquotaICMS;
	private Integer cfop;
	private Integer codigoParticipante;
	private Integer codigoSituacaoTribColunaB;
	/**
	 * coo and situacaoCOO are Integer, so null means the value was never set, not zero, and
	 * unboxing a null one throws.
	 */
	private Integer coo;
	/**
	 * The emission date is stored as text in whatever format it was supplied.
	 */
	private String dataEmissao;
	private BigDecimal descontoGlobal;
	private String ecf;
	private Integer municipioOrigem;
	private String numFolioSistema;
	private Integer situacaoCOO;
	private Integer tributacaoICMS;
	private String ufDestino;
	private String ufOrigem;
	/**
	 * valorBaseCalculoICMS, valorServico and valorTotal keep the scale they were given; no
	 * rounding happens in this class.
	 */
	private BigDecimal valorBaseCalculoICMS;
	private BigDecimal valorServico;
	private BigDecimal valorTotal;

	public BigDecimal getAcrescimo() {
		return acrescimo;
	}

	public void setAcrescimo(BigDecimal acrescimo) {
		this.acrescimo = acrescimo;
	}

	public BigDecimal getAliquotaICMS() {
		return aliquotaICMS;
	}

	public void setAliquotaICMS(BigDecimal aliquotaICMS) {
		this.aliquotaICMS = aliquotaICMS;
	}

	public Integer getCfop() {
		return cfop;
	}

	public void setCfop(Integer cfop) {
		this.cfop = cfop;
	}

	public Integer getCodigoParticipante() {
		return codigoParticipante;
	}

	public void setCodigoParticipante(Integer codigoParticipante) {
		this.codigoParticipante = codigoParticipante;
	}

	public Integer getCodigoSituacaoTribColunaB() {
		return codigoSituacaoTribColunaB;
	}

	public void setCodigoSituacaoTribColunaB(Integer codigoSituacaoTribColunaB) {
		this.codigoSituacaoTribColunaB = codigoSituacaoTribColunaB;
	}

	public Integer getCoo() {
		return coo;
	}

	public void setCoo(Integer coo) {
		this.coo = coo;
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public BigDecimal getDescontoGlobal() {
		return descontoGlobal;
	}

	public void setDescontoGlobal(BigDecimal descontoGlobal) {
		this.descontoGlobal = descontoGlobal;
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

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}

	public Integer getSituacaoCOO() {
		return situacaoCOO;
	}

	public void setSituacaoCOO(Integer situacaoCOO) {
		this.situacaoCOO = situacaoCOO;
	}

	public Integer getTributacaoICMS() {
		return tributacaoICMS;
	}

	public void setTributacaoICMS(Integer tributacaoICMS) {
		this.tributacaoICMS = tributacaoICMS;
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

	public BigDecimal getValorBaseCalculoICMS() {
		return valorBaseCalculoICMS;
	}

	public void setValorBaseCalculoICMS(BigDecimal valorBaseCalculoICMS) {
		this.valorBaseCalculoICMS = valorBaseCalculoICMS;
	}

	public BigDecimal getValorServico() {
		return valorServico;
	}

	public void setValorServico(BigDecimal valorServico) {
		this.valorServico = valorServico;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

}
