/*
 * Carries a package sale's pick-up address as text properties for JAXB, plus the id of the sale it
 * belongs to, which is kept out of the XML. The class has no constructor of its own, so the
 * implicit no-argument one serves JAXB, and every field starts null until set.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Pick-up address of a package sale: place (hotel, home...), hotel and address.
 */
@XmlRootElement
public class EnderecoApanheVO {

	private Long vendapacoteId;
	/**
	 * local tells the kind of place and deschotel the hotel. Nothing here requires one to be set
	 * when the other is.
	 */
	private String local;
	private String deschotel;
	private String cep;
	private String endereco;
	private String numero;
	private String complemento;
	private String cidade;
	private String bairro;
	private String referencia;

	@XmlTransient
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getDeschotel() {
		return deschotel;
	}

	public void setDeschotel(String deschotel) {
		this.deschotel = deschotel;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
}
