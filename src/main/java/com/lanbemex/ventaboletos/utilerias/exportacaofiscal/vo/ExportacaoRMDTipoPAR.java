/*
 * Holds one record's values in plain mutable fields with a getter and setter each; no field is
 * formatted, validated or derived here.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;


/**
 * PAR record of the RMD export: one participant (issuing establishment).
 */
public class ExportacaoRMDTipoPAR {

	private String bairro;
	/**
	 * cep is an Integer, so leading zeros are lost: a code written as 01310100 is held as 1310100,
	 * and the width is not kept here; it is also null until set.
	 */
	private Integer cep;
	/**
	 * codigoEstabelecimento and codigoParticipante are independent; nothing checks that either is
	 * set or unique.
	 */
	private Integer codigoEstabelecimento;
	private Integer codigoParticipante;
	private String complemento;
	/**
	 * cpfParticipante and ieParticipante are text, so leading zeros and any punctuation are kept
	 * exactly as the caller supplied them.
	 */
	private String cpfParticipante;
	private String ieParticipante;
	private String logradouro;
	private String nomeParticipante;
	/**
	 * numero is text rather than a number, so values that contain letters are kept as written.
	 */
	private String numero;
	private String ufParticipante;

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public Integer getCep() {
		return cep;
	}

	public void setCep(Integer cep) {
		this.cep = cep;
	}

	public Integer getCodigoEstabelecimento() {
		return codigoEstabelecimento;
	}

	public void setCodigoEstabelecimento(Integer codigoEstabelecimento) {
		this.codigoEstabelecimento = codigoEstabelecimento;
	}

	public Integer getCodigoParticipante() {
		return codigoParticipante;
	}

	public void setCodigoParticipante(Integer codigoParticipante) {
		this.codigoParticipante = codigoParticipante;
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

	public String getUfParticipante() {
		return ufParticipante;
	}

	public void setUfParticipante(String ufParticipante) {
		this.ufParticipante = ufParticipante;
	}

}
