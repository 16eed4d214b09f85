/*
 * Carries one passenger-ticket row as a mutable JavaBean with a getter and setter per field and no
 * logic of its own. Almost every value is held as text, including dates, times, codes and document
 * numbers, so any parsing or formatting they need happens before the setter is called. Only
 * desistencia is a Boolean, and the five money fields are BigDecimal. The class declares no
 * constructor, so every field starts null and stays null until its setter runs.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioPassagensAGERBean {
	
	private String empresa;
	/**
	 * dataViagem and horaViagem are separate strings. Nothing here combines or checks them, so
	 * their format is whatever the caller set.
	 */
	private String dataViagem;
	private String orgao;
	private String horaViagem;
	private String codOrigem;
	private String descOrigem;
	private String codDestino;
	private String descDestino;
	private String poltrona;
	private String linha;
	private String numBilhete;
	private String nomeIdoso;
	/**
	 * RG and CPF keep upper-case names. Their setters take parameters named rG and cPF and assign
	 * the fields without this.
	 */
	private String RG;
	private String ufOrgaoDoc;
	private String CPF;
	private String endereco;
	private String tel;
	private String email;
	private String ocupacao;
	/**
	 * A Boolean rather than a boolean, so the getter may return null as well as true or false.
	 * Unboxing an unset value into a boolean throws NullPointerException.
	 */
	private Boolean desistencia;
	/**
	 * The money fields are stored exactly as given. The bean computes none of them from the
	 * others, so vlrTotal is not kept in step with valorTarifa, valorDesconto or valorPagar.
	 */
	private BigDecimal vlrTotal;
	private String cnpj;
	private String descLinha;
	/**
	 * dataVenda is text like dataViagem, so comparing or sorting by it follows string order, not
	 * date order, unless the caller's format makes the two agree.
	 */
	private String dataVenda;
	private String categoria;
	private String status;
	private String chbpe;
	private String nomePassageiro;
	private BigDecimal valorOutros;
	private BigDecimal valorTarifa;
	private BigDecimal valorDesconto;
	private BigDecimal valorPagar;
	

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getHoraViagem() {
		return horaViagem;
	}

	public void setHoraViagem(String horaViagem) {
		this.horaViagem = horaViagem;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getDescOrigem() {
		return descOrigem;
	}

	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getNumBilhete() {
		return numBilhete;
	}

	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}

	public String getNomeIdoso() {
		return nomeIdoso;
	}

	public void setNomeIdoso(String nomeIdoso) {
		this.nomeIdoso = nomeIdoso;
	}

	public String getRG() {
		return RG;
	}

	/**
	 * The parameter differs from the field only in case, so the bare name RG on the left refers to
	 * the field.
	 */
	public void setRG(String rG) {
		RG = rG;
	}

	public String getUfOrgaoDoc() {
		return ufOrgaoDoc;
	}

	public void setUfOrgaoDoc(String ufOrgaoDoc) {
		this.ufOrgaoDoc = ufOrgaoDoc;
	}

	public String getCPF() {
		return CPF;
	}

	/**
	 * Same pattern as setRG: the bare name CPF is the field and cPF is the argument.
	 */
	public void setCPF(String cPF) {
		CPF = cPF;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getDesistencia() {
		return desistencia;
	}

	public void setDesistencia(Boolean desistencia) {
		this.desistencia = desistencia;
	}

	public BigDecimal getVlrTotal() {
		return vlrTotal;
	}

	public void setVlrTotal(BigDecimal vlrTotal) {
		this.vlrTotal = vlrTotal;
	}

	public String getOrgao() {
		return orgao;
	}

	public void setOrgao(String orgao) {
		this.orgao = orgao;
	}

	public String getOcupacao() {
		return ocupacao;
	}

	public void setOcupacao(String ocupacao) {
		this.ocupacao = ocupacao;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getDescLinha() {
		return descLinha;
	}

	public void setDescLinha(String descLinha) {
		this.descLinha = descLinha;
	}

	public String getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getChbpe() {
		return chbpe;
	}

	public void setChbpe(String chbpe) {
		this.chbpe = chbpe;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public BigDecimal getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(BigDecimal valorOutros) {
		this.valorOutros = valorOutros;
	}

	public BigDecimal getValorTarifa() {
		return valorTarifa;
	}

	public void setValorTarifa(BigDecimal valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public BigDecimal getValorPagar() {
		return valorPagar;
	}

	public void setValorPagar(BigDecimal valorPagar) {
		this.valorPagar = valorPagar;
	}
	
	
}
