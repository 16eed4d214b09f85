/*
 * Serializable bean holding a package customer's id, name, document, phone and email, each set and
 * returned unchanged with no format checks.
 */
package com.lanbemex.ventaboletos.transporte.pacote.carrito;

import java.io.Serializable;

/**
 * Customer of a package sale.
 */
public class ItemCarritoClientePacote implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a Long that stays null until set, which lets a caller tell an entry without an id
	 * from one that has one.
	 */
	private Long clientePacoteId;
	private String nome;
	private String documento;
	private String telefone;
	private String email;

	public Long getClientePacoteId() {
		return clientePacoteId;
	}

	public void setClientePacoteId(Long clientePacoteId) {
		this.clientePacoteId = clientePacoteId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
