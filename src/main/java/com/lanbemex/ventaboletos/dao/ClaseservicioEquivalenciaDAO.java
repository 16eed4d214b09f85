/*
 * Data access contract for ClaseservicioEquivalencia entities keyed by Integer, adding two list
 * searches: one by a ClaseServicio and ComisionistaExterno pair, one by example.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;

import java.util.List;

public interface ClaseservicioEquivalenciaDAO extends GenericDAO<ClaseservicioEquivalencia, Integer> {

	/**
	 * Both filters are passed as entities, not ids.
	 */
	List<ClaseservicioEquivalencia> buscar(ClaseServicio claseServicio, ComisionistaExterno comisionistaExterno);

	/**
	 * Takes a whole ClaseservicioEquivalencia as the search input and returns a list of matches.
	 */
	List<ClaseservicioEquivalencia> buscarEquivalencia(ClaseservicioEquivalencia claseservicioEquivalencia);

}
