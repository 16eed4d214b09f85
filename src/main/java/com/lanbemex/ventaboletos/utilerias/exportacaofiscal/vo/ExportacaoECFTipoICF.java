/*
 * Holds the values of one record in plain mutable fields with a getter and setter each; nothing
 * here computes, rounds or validates them.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;

/**
 * ICF record of the ECF export: ICMS totals per printer, date, destination UF, CFOP, tax code and origin municipality.
 */
public class ExportacaoECFTipoICF {

	/**
	 * The rate and the amounts below are independent: valorICMSDebitado is not derived from
	 * aliquotaICMS and valorBaseCalculoICMS, so a caller that changes one must keep the others
	 * consistent itself.
	 */
	private BigDecimal aliquotaICMS;
	/**
	 * An Integer keeps no leading zeros, so 5 and 05 are the same stored value; null means never
	 * set, and unboxing it into an int throws NullPointerException.
	 */
	private Integer cfop;
	private Integer codigoSituacaoTribColunaB;
	/**
	 * Text date, stored without parsing in the layout the caller chose.
	 */
	private String dataEmissao;
	private String ecf;
	private Integer municipioOrigem;
	/**
	 * The three reducer values are separate fields; none of them is applied to
	 * valorBaseCalculoICMS here.
	 */
	private BigDecimal redutorBaseCalculoIcms;
	private BigDecimal redutorEstadualIcms;
	private BigDecimal redutorMunicipalIcms;
	/**
	 * ufDestino and ufOrigem are free text, with no check that they differ or match any list of
	 * states.
	 */
	private String ufDestino;
	private String ufOrigem;
	/**
	 * Each BigDecimal keeps the scale it was set with: 100.0 and 100.00 compare equal under
	 * compareTo but not under equals, so comparisons between records need compareTo.
	 */
	private BigDecimal valorBaseCalculoICMS;
	private BigDecimal valorICMSDebitado;
	private BigDecimal valorICMSIsento;
	private BigDecimal valorICMSOutros;
	/**
	 * valorTotal is stored as given and is not the sum of the isento, outros and base amounts.
	 */
	private BigDecimal valorTotal;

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

	public Integer getCodigoSituacaoTribColunaB() {
		return codigoSituacaoTribColunaB;
	}

	public void setCodigoSituacaoTribColunaB(Integer codigoSituacaoTribColunaB) {
		this.codigoSituacaoTribColunaB = codigoSituacaoTribColunaB;
	}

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

	public BigDecimal getRedutorBaseCalculoIcms() {
		return redutorBaseCalculoIcms;
	}

	public void setRedutorBaseCalculoIcms(BigDecimal redutorBaseCalculoIcms) {
		this.redutorBaseCalculoIcms = redutorBaseCalculoIcms;
	}

	public BigDecimal getRedutorEstadualIcms() {
		return redutorEstadualIcms;
	}

	public void setRedutorEstadualIcms(BigDecimal redutorEstadualIcms) {
		this.redutorEstadualIcms = redutorEstadualIcms;
	}

	public BigDecimal getRedutorMunicipalIcms() {
		return redutorMunicipalIcms;
	}

	public void setRedutorMunicipalIcms(BigDecimal redutorMunicipalIcms) {
		this.redutorMunicipalIcms = redutorMunicipalIcms;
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

	public BigDecimal getValorICMSDebitado() {
		return valorICMSDebitado;
	}

	public void setValorICMSDebitado(BigDecimal valorICMSDebitado) {
		this.valorICMSDebitado = valorICMSDebitado;
	}

	public BigDecimal getValorICMSIsento() {
		return valorICMSIsento;
	}

	public void setValorICMSIsento(BigDecimal valorICMSIsento) {
		this.valorICMSIsento = valorICMSIsento;
	}

	public BigDecimal getValorICMSOutros() {
		return valorICMSOutros;
	}

	public void setValorICMSOutros(BigDecimal valorICMSOutros) {
		this.valorICMSOutros = valorICMSOutros;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

}
