/*
 * Data-access contract for ProdVigencia entities with Integer keys, adding one search that takes a
 * ProdVigencia and returns a list.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdVigencia;

import java.util.List;

public interface ProdVigenciaDAO extends GenericDAO<ProdVigencia, Integer> {
	
	
	public List<ProdVigencia> buscarTraslapa(ProdVigencia entidade);

}
