/*
 * Holds one record's values in plain mutable fields, each with a getter and setter that store and
 * return it unchanged, with no checks and no derived values.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;

/**
 * CFC record of the ECF export: one printer reduction (COO range) with its totals.
 */
public class ExportacaoECFTipoCFC {

	/**
	 * Every Integer field starts as null and stays so until its setter runs; reading one into an
	 * int by auto-unboxing throws NullPointerException, so a caller that may meet an unset field
	 * must test for null first.
	 */
	private Integer contadorReducao;
	/**
	 * Nothing ties cooFinal to cooInicial: the order cooInicial <= cooFinal is not checked, and
	 * cooReducaoZ is stored on its own rather than taken from either.
	 */
	private Integer cooFinal;
	private Integer cooInicial;
	private Integer cooReducaoZ;
	private Integer cro;
	/**
	 * The date is kept as text in whatever layout the caller wrote; it is never parsed here.
	 */
	private String dataEmissao;
	private String ecf;
	private String estabelecimento;
	private String estabelecimentoECF;
	private String infoPadraoBilhetePassagem;
	private String numeroIdentificacaoECF;
	private String numeroSerie;
	private BigDecimal valorIsentas;
	/**
	 * valorTotal is stored as given, not summed from valorIsentas, and each BigDecimal keeps its
	 * caller's scale, so 10.5 and 10.50 stay distinct under equals.
	 */
	private BigDecimal valorTotal;

	public Integer getContadorReducao() {
		return contadorReducao;
	}

	public void setContadorReducao(Integer contadorReducao) {
		this.contadorReducao = contadorReducao;
	}

	public Integer getCooFinal() {
		return cooFinal;
	}

	public void setCooFinal(Integer cooFinal) {
		this.cooFinal = cooFinal;
	}

	public Integer getCooInicial() {
		return cooInicial;
	}

	public void setCooInicial(Integer cooInicial) {
		this.cooInicial = cooInicial;
	}

	public Integer getCooReducaoZ() {
		return cooReducaoZ;
	}

	public void setCooReducaoZ(Integer cooReducaoZ) {
		this.cooReducaoZ = cooReducaoZ;
	}

	public Integer getCro() {
		return cro;
	}

	public void setCro(Integer cro) {
		this.cro = cro;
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

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	public String getEstabelecimentoECF() {
		return estabelecimentoECF;
	}

	public void setEstabelecimentoECF(String estabelecimentoECF) {
		this.estabelecimentoECF = estabelecimentoECF;
	}

	public String getInfoPadraoBilhetePassagem() {
		return infoPadraoBilhetePassagem;
	}

	public void setInfoPadraoBilhetePassagem(String infoPadraoBilhetePassagem) {
		this.infoPadraoBilhetePassagem = infoPadraoBilhetePassagem;
	}

	public String getNumeroIdentificacaoECF() {
		return numeroIdentificacaoECF;
	}

	public void setNumeroIdentificacaoECF(String numeroIdentificacaoECF) {
		this.numeroIdentificacaoECF = numeroIdentificacaoECF;
	}

	public String getNumeroSerie() {
		return numeroSerie;
	}

	public void setNumeroSerie(String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}

	public BigDecimal getValorIsentas() {
		return valorIsentas;
	}

	public void setValorIsentas(BigDecimal valorIsentas) {
		this.valorIsentas = valorIsentas;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

}
