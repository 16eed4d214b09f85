/*
 * Declares OrgaoConcedente persistence keyed by Integer, with name search, id listing, and
 * selection by inclusion or exclusion of ids.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

public interface OrgaoConcedenteDAO extends GenericDAO<OrgaoConcedente, Integer>{
	
	List<OrgaoConcedente> buscar(String orgao);
	
	@Override
	List<OrgaoConcedente> obtenerTodos();
	
	List<Integer> obtenerTodosIds();

	/**
	 * Varargs, so callers may pass several ids or an array.
	 */
	List<OrgaoConcedente> obtenerTodosExceto(Integer... orgaoIds);
	
	List<OrgaoConcedente> buscarListaPorIds(List<Integer> orgaoIds);

}
