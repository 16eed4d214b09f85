/*
 * GenericDAO for CasetaPeaje with Integer keys. It adds a descricao search, a list ordered by
 * descricao, and deletion of a list of CasetaPeajeExcepcion vigencias.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;

import java.util.List;

public interface CasetaPeajeDAO extends GenericDAO<CasetaPeaje, Integer> {
	
	public List<CasetaPeaje> buscar(String descricao);
	
	public List<CasetaPeaje> buscarTodosOrdenadoPorDescricao();
	
	public void deletarVigencias(List<CasetaPeajeExcepcion> remove);
	
}
