/*
 * Carries a service class id and its text description as a plain bean. Both fields are null until
 * set, and nothing here validates them.
 */
package com.lanbemex.ventaboletos.transporte;

/**
 * Service class sent to the on-board sale device.
 */
public class DadosEmbarcadaClasse {

	private Integer classeId;
	private String descricao;

	public Integer getClasseId() {
		return classeId;
	}

	public void setClasseId(Integer classeId) {
		this.classeId = classeId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
