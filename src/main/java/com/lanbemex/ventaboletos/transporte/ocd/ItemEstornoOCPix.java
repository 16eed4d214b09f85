/*
 * Serializable bean that also carries the refund amount; every value is stored unchecked, so a key
 * is not validated against its kind here.
 */
package com.lanbemex.ventaboletos.transporte.ocd;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Data to refund a credit voucher (OCD) by Pix: the key and its kind, and the holder's document,
 * name and phone.
 */
public class ItemEstornoOCPix implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Key kind and key are separate strings, and nothing in this class ties a kind to a key
	 * format.
	 */
	private String tipoChavePix;
	private String chavePix;
	private String cpfCnpj;
	private String nome;
	private String telefone;
	/**
	 * The amount as a BigDecimal keeps cents exact; it is null until set.
	 */
	private BigDecimal valor;

	public String getTipoChavePix() {
		return tipoChavePix;
	}

	public void setTipoChavePix(String tipoChavePix) {
		this.tipoChavePix = tipoChavePix;
	}

	public String getChavePix() {
		return chavePix;
	}

	public void setChavePix(String chavePix) {
		this.chavePix = chavePix;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
