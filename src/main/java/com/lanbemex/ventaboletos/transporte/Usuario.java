/*
 * Holds a user's id, cveusuario and nombusuario as a Serializable bean. Every field is null until
 * a setter fills it.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

/**
 * User of the point of sale: id, login key and name.
 */
public class Usuario implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized users compatible while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private Integer usuarioId;
	private String cveusuario;
	private String nombusuario;

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getCveusuario() {
		return cveusuario;
	}

	public void setCveusuario(String cveusuario) {
		this.cveusuario = cveusuario;
	}

	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}
}
