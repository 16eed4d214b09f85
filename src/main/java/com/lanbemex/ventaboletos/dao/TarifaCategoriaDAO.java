/*
 * Declares TarifaCategoria persistence over GenericDAO, plus a list query that takes a whole
 * Categoria object.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.TarifaCategoria;

import java.util.List;

public interface TarifaCategoriaDAO extends GenericDAO<TarifaCategoria, Integer> {
	public List<TarifaCategoria> buscarPorCategoria(Categoria key);
}
