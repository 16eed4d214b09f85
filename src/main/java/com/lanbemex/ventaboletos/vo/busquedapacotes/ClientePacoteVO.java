/*
 * Carries a package sale's customer as fifteen properties that JAXB maps to XML, all of them text
 * except the sale id. It is filled either through the all-text constructor or field by field
 * through the setters. The sale id is kept out of the XML.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Customer of a package sale: name, document, contact and address. Built per sale by the ticket search or per customer by the customer search.
 */
@XmlRootElement
public class ClientePacoteVO {

	/**
	 * Links the customer to its package sale. It is the one field the long constructor does not
	 * set, so a customer built that way has it null until setVendapacoteId is called.
	 */
	private Long vendapacoteId;
	private String razaoSocial;
	private String cpfCnpj;
	private String tipoPessoa;
	private String descemail;
	private String desctelefone;
	private String descfax;
	private String cep;
	private String endereco;
	private String numero;
	private String complemento;
	private String pais;
	private String estado;
	private String cidade;
	private String bairro;

	/**
	 * JAXB needs this no-argument constructor to build the object when it reads XML.
	 */
	public ClientePacoteVO() {
	}

	/**
	 * All fourteen parameters are Strings in the order of the fields, so the compiler cannot catch
	 * two swapped arguments, for example cidade and estado. Each call must follow this order
	 * exactly.
	 */
	public ClientePacoteVO(String razaoSocial, String cpfCnpj, String tipoPessoa, String descemail, String desctelefone, String descfax, String cep, String endereco, String numero, String complemento, String pais, String estado, String cidade, String bairro) {
		this.razaoSocial = razaoSocial;
		this.cpfCnpj = cpfCnpj;
		this.tipoPessoa = tipoPessoa;
		this.descemail = descemail;
		this.desctelefone = desctelefone;
		this.descfax = descfax;
		this.cep = cep;
		this.endereco = endereco;
		this.numero = numero;
		this.complemento = complemento;
		this.pais = pais;
		this.estado = estado;
		this.cidade = cidade;
		this.bairro = bairro;
	}

	@XmlTransient
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(String tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public String getDescemail() {
		return descemail;
	}

	public void setDescemail(String descemail) {
		this.descemail = descemail;
	}

	public String getDesctelefone() {
		return desctelefone;
	}

	public void setDesctelefone(String desctelefone) {
		this.desctelefone = desctelefone;
	}

	public String getDescfax() {
		return descfax;
	}

	public void setDescfax(String descfax) {
		this.descfax = descfax;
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

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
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
}
