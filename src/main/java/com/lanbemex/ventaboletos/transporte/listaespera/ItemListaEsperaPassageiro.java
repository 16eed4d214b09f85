/*
 * Serializable bean for one waiting-list entry: its id, passenger name, phone, category id and
 * inclusion date, all set and read back unchanged.
 */
package com.lanbemex.ventaboletos.transporte.listaespera;

import java.io.Serializable;
import java.util.Date;

/**
 * Passenger queued on a waiting list, with the contact used to call him when a seat frees.
 */
public class ItemListaEsperaPassageiro implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long listaEsperaPassageiroId;
	private String nombPassageiro;
	private String telefone;
	/**
	 * Category is stored only as an id; resolving it to a category is left to the caller.
	 */
	private Integer categoriaId;
	/**
	 * Returned by reference, so callers sharing the Date see each other's changes; the class
	 * defines no ordering of entries by it.
	 */
	private Date fecInclusao;

	public Long getListaEsperaPassageiroId() {
		return listaEsperaPassageiroId;
	}

	public void setListaEsperaPassageiroId(Long listaEsperaPassageiroId) {
		this.listaEsperaPassageiroId = listaEsperaPassageiroId;
	}

	public String getNombPassageiro() {
		return nombPassageiro;
	}

	public void setNombPassageiro(String nombPassageiro) {
		this.nombPassageiro = nombPassageiro;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public Date getFecInclusao() {
		return fecInclusao;
	}

	public void setFecInclusao(Date fecInclusao) {
		this.fecInclusao = fecInclusao;
	}
}
