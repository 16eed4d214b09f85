/*
 * Holds the data for one contract as a mutable bean with nothing beyond get and set: identity and
 * address strings, an opening Date, bank-account strings, and pairs of BigDecimal amounts split
 * into Baixa and Alta variants. Callers fill it through the setters in any order and read it back
 * through the getters. Nothing is computed, validated or defaulted, so every field stays null
 * until its setter runs.
 */
package com.lanbemex.ventaboletos.vo.configuracioneccomerciales;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The class is not Serializable and has only the implicit no-argument constructor, so instances
 * start empty and are filled one setter at a time.
 */
public class ConfLayoutContratoVO {

	private String nomeLocalidade;
	private String CNPJ;
	/**
	 * The field stores the Date reference the caller passes, and the getter hands back that same
	 * object, so changing it outside also changes this bean.
	 */
	private Date dataAbertura;
	private String razaoSocial;
	private String nomeCidade;
	private String email;
	/**
	 * Postal code and street number are Strings rather than numbers, so values such as 01000 or
	 * 12A are kept exactly as typed.
	 */
	private String codigoPostal;
	private String numero;
	/**
	 * The money fields from here through excesssoAlta come in Baixa/Alta pairs and use BigDecimal,
	 * so each value keeps its exact scale: 10.50 stays 10.50. Nothing here checks sign, scale, or
	 * whether both members of a pair are set.
	 */
	private BigDecimal passagemAlta;
	private BigDecimal passagemBaixa;
	private BigDecimal seguroObrigatorioBaixa;
	private BigDecimal seguroObrigatorioAlta;
	private BigDecimal valorVendaGapBaixa;
	private BigDecimal valorVendaGapAlta;
	private BigDecimal valorVendaGapBaixaImp;
	private BigDecimal valorVendaGapAltaImp;
	private BigDecimal seguroBaixa;
	private BigDecimal seguroAlta;
	private BigDecimal outrosBaixa;
	private BigDecimal outrosAlta;
	private BigDecimal excesssoBaixa;
	private BigDecimal excesssoAlta;
	/**
	 * Bank-account details are plain strings, so agency and account numbers keep leading zeros
	 * such as 0012 that a numeric type would drop.
	 */
	private String nomeTitular;
	private String nomeBanco;
	private String numeroAgencia;
	private String numeroConta;
	private String tipoSocio;
	/**
	 * Neighbourhood and street are stored untrimmed and unchecked, so an empty string and null
	 * remain different values for any caller testing them.
	 */
	private String bairro;
	private String rua;
	
	public String getNomeLocalidade() {
		return nomeLocalidade;
	}
	public void setNomeLocalidade(String nomeLocalidade) {
		this.nomeLocalidade = nomeLocalidade;
	}
	public String getCNPJ() {
		return CNPJ;
	}
	/**
	 * The parameter is spelled cNPJ, so it does not shadow the field and the assignment needs no
	 * this prefix; no format check is made on the value.
	 */
	public void setCNPJ(String cNPJ) {
		CNPJ = cNPJ;
	}
	public Date getDataAbertura() {
		return dataAbertura;
	}
	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}
	public String getRazaoSocial() {
		return razaoSocial;
	}
	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}
	public String getNomeCidade() {
		return nomeCidade;
	}
	public void setNomeCidade(String nomeCidade) {
		this.nomeCidade = nomeCidade;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCodigoPostal() {
		return codigoPostal;
	}
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
	/**
	 * Getters return the stored BigDecimal directly; BigDecimal is immutable, so callers cannot
	 * alter the amount held here through the returned value.
	 */
	public BigDecimal getPassagemAlta() {
		return passagemAlta;
	}
	public void setPassagemAlta(BigDecimal passagemAlta) {
		this.passagemAlta = passagemAlta;
	}
	public BigDecimal getPassagemBaixa() {
		return passagemBaixa;
	}
	public void setPassagemBaixa(BigDecimal passagemBaixa) {
		this.passagemBaixa = passagemBaixa;
	}
	public BigDecimal getSeguroObrigatorioBaixa() {
		return seguroObrigatorioBaixa;
	}
	public void setSeguroObrigatorioBaixa(BigDecimal seguroObrigatorioBaixa) {
		this.seguroObrigatorioBaixa = seguroObrigatorioBaixa;
	}
	public BigDecimal getSeguroObrigatorioAlta() {
		return seguroObrigatorioAlta;
	}
	public void setSeguroObrigatorioAlta(BigDecimal seguroObrigatorioAlta) {
		this.seguroObrigatorioAlta = seguroObrigatorioAlta;
	}
	public BigDecimal getValorVendaGapBaixa() {
		return valorVendaGapBaixa;
	}
	public void setValorVendaGapBaixa(BigDecimal valorVendaGapBaixa) {
		this.valorVendaGapBaixa = valorVendaGapBaixa;
	}
	public BigDecimal getValorVendaGapAlta() {
		return valorVendaGapAlta;
	}
	public void setValorVendaGapAlta(BigDecimal valorVendaGapAlta) {
		this.valorVendaGapAlta = valorVendaGapAlta;
	}
	public BigDecimal getValorVendaGapBaixaImp() {
		return valorVendaGapBaixaImp;
	}
	public void setValorVendaGapBaixaImp(BigDecimal valorVendaGapBaixaImp) {
		this.valorVendaGapBaixaImp = valorVendaGapBaixaImp;
	}
	public BigDecimal getValorVendaGapAltaImp() {
		return valorVendaGapAltaImp;
	}
	public void setValorVendaGapAltaImp(BigDecimal valorVendaGapAltaImp) {
		this.valorVendaGapAltaImp = valorVendaGapAltaImp;
	}
	public BigDecimal getSeguroBaixa() {
		return seguroBaixa;
	}
	public void setSeguroBaixa(BigDecimal seguroBaixa) {
		this.seguroBaixa = seguroBaixa;
	}
	public BigDecimal getSeguroAlta() {
		return seguroAlta;
	}
	public void setSeguroAlta(BigDecimal seguroAlta) {
		this.seguroAlta = seguroAlta;
	}
	public BigDecimal getOutrosBaixa() {
		return outrosBaixa;
	}
	public void setOutrosBaixa(BigDecimal outrosBaixa) {
		this.outrosBaixa = outrosBaixa;
	}
	public BigDecimal getOutrosAlta() {
		return outrosAlta;
	}
	public void setOutrosAlta(BigDecimal outrosAlta) {
		this.outrosAlta = outrosAlta;
	}
	public BigDecimal getExcesssoBaixa() {
		return excesssoBaixa;
	}
	public void setExcesssoBaixa(BigDecimal excesssoBaixa) {
		this.excesssoBaixa = excesssoBaixa;
	}
	public BigDecimal getExcesssoAlta() {
		return excesssoAlta;
	}
	public void setExcesssoAlta(BigDecimal excesssoAlta) {
		this.excesssoAlta = excesssoAlta;
	}
	public String getNomeTitular() {
		return nomeTitular;
	}
	public void setNomeTitular(String nomeTitular) {
		this.nomeTitular = nomeTitular;
	}
	public String getNomeBanco() {
		return nomeBanco;
	}
	public void setNomeBanco(String nomeBanco) {
		this.nomeBanco = nomeBanco;
	}
	public String getNumeroAgencia() {
		return numeroAgencia;
	}
	public void setNumeroAgencia(String numeroAgencia) {
		this.numeroAgencia = numeroAgencia;
	}
	public String getNumeroConta() {
		return numeroConta;
	}
	public void setNumeroConta(String numeroConta) {
		this.numeroConta = numeroConta;
	}
	public String getTipoSocio() {
		return tipoSocio;
	}
	public void setTipoSocio(String tipoSocio) {
		this.tipoSocio = tipoSocio;
	}
	public String getBairro() {
		return bairro;
	}
	public void setBairro(String bairro) {
		this.bairro = bairro;
	}
	public String getRua() {
		return rua;
	}
	public void setRua(String rua) {
		this.rua = rua;
	}

	
}
