package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GrupoCategoria;

import java.util.List;

/**
 * DAO for the category groups (GrupoCategoria), keyed by Integer.
 */
public interface GrupoCategoriaDAO extends GenericDAO<GrupoCategoria, Integer> {

	/**
	 * Active groups with exactly this description.
	 */
	public List<GrupoCategoria> buscar(String descricao);

}
