/*
 * Declares PrecioFixoPedagio persistence keyed by Integer, with searches by name, by exclusion of
 * ids, by an entity example, and by the user's companies.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;

import java.util.List;

public interface PrecioFixoPedagioDAO extends GenericDAO<PrecioFixoPedagio, Integer> {
	
	List<PrecioFixoPedagio> buscarPorNome(String nombre);

	/**
	 * Varargs, so callers may pass several ids or an array.
	 */
	List<PrecioFixoPedagio> buscarTodosExceto(Integer... precoFixoPedagioIds);

	/**
	 * Takes the companies as one String, not a list.
	 */
	List<PrecioFixoPedagio> buscarPorEmpresasDoUsuario(String empresas);

	List<PrecioFixoPedagio> buscarPrecioFixoPedagio(PrecioFixoPedagio precoFixoPedagio);
	
}
