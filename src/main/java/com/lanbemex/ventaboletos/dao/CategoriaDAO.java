/*
 * Data access contract for Categoria entities keyed by Integer, adding three lookups that each
 * take a single string on top of GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Categoria;

import java.util.List;

public interface CategoriaDAO extends GenericDAO<Categoria, Integer> {

	List<Categoria> buscar(String descripcion);

	List<Categoria> buscarCategoriaPesquisada(String descricao);

	/**
	 * Unlike the two lookups above, this returns plain strings rather than Categoria entities.
	 */
	List<String> buscarCategoriaOrgaoConcedente(String orgaoConcedente);

}
