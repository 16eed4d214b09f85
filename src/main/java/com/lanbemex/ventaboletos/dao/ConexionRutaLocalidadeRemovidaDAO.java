/*
 * Declares ConexionRutaLocalidadeRemovida data access keyed by Integer on top of GenericDAO.
 * Single lookups take Integer ids, list lookups take a List of Long parada ids, and removals are
 * addressed by a Parada entity, a conexionrutaconfId, or both.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionRutaLocalidadeRemovida;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

public interface ConexionRutaLocalidadeRemovidaDAO extends GenericDAO<ConexionRutaLocalidadeRemovida, Integer>{
	
	void removerPorParada(Parada parada);

	ConexionRutaLocalidadeRemovida obtenerPorParadaId(Integer paradaId);
	
	List<ConexionRutaLocalidadeRemovida> obtenerPorParadaIdList(List<Long> paradaIdList);

	/**
	 * Parameters come conf id first, then parada id, the reverse of the method name; both are
	 * Integer, so a swapped call still compiles.
	 */
	ConexionRutaLocalidadeRemovida obtenerPorParadaIdEConexionrutaconfId(
			Integer conexionRutaConfId, Integer paradaId);

	List<ConexionRutaLocalidadeRemovida> obtenerPorConexionrutaconfIdEParadaIdList(
			Integer conexionrutaconfId, List<Long> paradaIdList);

	void removerPorConexionrutaconfIdePorParada(
			Integer conexionrutaconfId, Parada parada);
	
	void removerTodosPorConexionrutaconfId(Integer conexionrutaconfId);
}
