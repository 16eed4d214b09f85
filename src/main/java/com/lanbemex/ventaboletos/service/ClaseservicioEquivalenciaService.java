/*
 * Service contract for ClaseservicioEquivalencia, with searches by ClaseServicio and
 * ComisionistaExterno, or by an example equivalence record.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;

import java.util.List;

public interface ClaseservicioEquivalenciaService extends GenericService<ClaseservicioEquivalencia, Integer> {
	public List<ClaseservicioEquivalencia> buscar(ClaseServicio claseServicio, ComisionistaExterno comisionistaExterno);

	/**
	 * Takes a ClaseservicioEquivalencia itself as the search criterion.
	 */
	List<ClaseservicioEquivalencia> buscarEquivalencia(
			ClaseservicioEquivalencia claseservicioEquivalencia);
}
