/*
 * Serializable bean splitting the pickup address into street, number, complement, district, city,
 * postal code and a reference note, plus its own Long id.
 */
package com.lanbemex.ventaboletos.transporte.pacote.carrito;

import java.io.Serializable;

/**
 * Address where the package customer is picked up.
 */
public class ItemCarritoEnderecoApanhe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long enderecoApanheId;
	private String endereco;
	/**
	 * Street number is text, so values such as 12A fit.
	 */
	private String numero;
	private String complemento;
	private String bairro;
	private String cidade;
	/**
	 * Postal code is text, keeping leading zeros and any hyphen as entered; no format is enforced.
	 */
	private String cep;
	/**
	 * Every part is independent and may be null, so code that joins them into one line must skip
	 * unset parts.
	 */
	private String referencia;

	public Long getEnderecoApanheId() {
		return enderecoApanheId;
	}

	public void setEnderecoApanheId(Long enderecoApanheId) {
		this.enderecoApanheId = enderecoApanheId;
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

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
}
