/*
 * Carries a category id and its text description as a plain bean. Both fields are boxed or object
 * types, so each stays null until a setter fills it.
 */
package com.lanbemex.ventaboletos.transporte;

/**
 * Passenger category sent to the on-board sale device.
 */
public class DadosEmbarcadaCategoria {

	private Integer categoriaId;
	private String descricao;

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
