/*
 * Holds the header fields of a return file as plain values with no validation. Each setter stores
 * its argument as given, and each getter returns the same reference.
 */
package com.lanbemex.ventaboletos.blocos;

import java.util.Date;

public class CabecalhoRetorno {

	private String codEmpresa;

	private String numeroDoAvisoBancario;

	/**
	 * Stored as an Integer, so any leading zeros in the source text are lost once it is parsed.
	 */
	private Integer agencia;

	private Integer conta;

	/**
	 * This is kept apart from conta. Combining the two is left to the code that reads them.
	 */
	private Integer dacConta;

	private String nomeEmpresa;

	private String codigoBanco;

	private String nomeBanco;

	/**
	 * The Date reference is stored and returned as is, so changing it afterward also changes this
	 * header.
	 */
	private Date dataGeracao;

	/**
	 * These two fields mirror the CabecalhoRemessa sequence pair, but this class does not
	 * implement that interface.
	 */
	private Integer numeroSequencialRegistro;

	/**
	 * It is a wrapper type, so it can stay null when the source gives no value.
	 */
	private Integer numeroSequencialRemessa;

	public String getCodEmpresa() {
		return codEmpresa;
	}

	public void setCodEmpresa(String codEmpresa) {
		this.codEmpresa = codEmpresa;
	}

	public Integer getConta() {
		return conta;
	}

	public void setConta(Integer conta) {
		this.conta = conta;
	}

	public Integer getDacConta() {
		return dacConta;
	}

	public void setDacConta(Integer dacConta) {
		this.dacConta = dacConta;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getCodigoBanco() {
		return codigoBanco;
	}

	public void setCodigoBanco(String codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	public String getNomeBanco() {
		return nomeBanco;
	}

	public void setNomeBanco(String nomeBanco) {
		this.nomeBanco = nomeBanco;
	}

	public Date getDataGeracao() {
		return dataGeracao;
	}

	public void setDataGeracao(Date dataGeracao) {
		this.dataGeracao = dataGeracao;
	}

	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}

	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}

	public Integer getNumeroSequencialRemessa() {
		return numeroSequencialRemessa;
	}

	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroSequencialRemessa = numeroSequencialRemessa;
	}

	public String getNumeroDoAvisoBancario() {
		return numeroDoAvisoBancario;
	}

	public void setNumeroDoAvisoBancario(String numeroDoAvisoBancario) {
		this.numeroDoAvisoBancario = numeroDoAvisoBancario;
	}

	public Integer getAgencia() {
		return agencia;
	}

	public void setAgencia(Integer agencia) {
		this.agencia = agencia;
	}
	

}
