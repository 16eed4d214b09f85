/*
 * Holds the company data printed on on-board tickets: id, name, registration numbers, address and
 * sac. It is a plain bean with getters and setters and no logic, so every field is null until set.
 */
package com.lanbemex.ventaboletos.transporte;

/**
 * Company printed on the on-board tickets.
 */
public class DadosEmbarcadaEmpresa {

	private Integer empresaId;
	private String nome;
	/**
	 * The registration numbers and cnpj are strings, so they keep whatever formatting the caller
	 * supplies. No format or check digit is validated here.
	 */
	private String inscricaoEstadual;
	private String cnpj;
	private String endereco;
	private String inscricaoMunicipal;
	/**
	 * Like the other text fields, sac is stored exactly as given.
	 */
	private String sac;

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	public String getSac() {
		return sac;
	}

	public void setSac(String sac) {
		this.sac = sac;
	}
}
