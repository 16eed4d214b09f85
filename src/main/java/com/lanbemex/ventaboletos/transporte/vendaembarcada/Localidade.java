/*
 * Serializable place record with id, description and state id, plus a toString that prints all
 * three fields.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import java.io.Serializable;

/**
 * Place of an on-board trip (LOCALIDADE of the device database).
 */
public class Localidade implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer localidadeId;
	private String descricao;
	private Integer estadoId;

	public Integer getLocalidadeId() {
		return localidadeId;
	}

	public void setLocalidadeId(Integer localidadeId) {
		this.localidadeId = localidadeId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	@Override
	public String toString() {
		// Null fields print as the word null, and the description is wrapped in single quotes,
		// e.g. Localidade{localidadeId=5, descricao='X', estadoId=2}.
		return "Localidade{" +
				"localidadeId=" + localidadeId +
				", descricao='" + descricao + '\'' +
				", estadoId=" + estadoId +
				'}';
	}
}
