package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

/**
 * Rounding exceptions (active rows) by origin-destination pair, optionally by type.
 */
public interface ExcepcionRedondoDAO extends GenericDAO<ExcepcionRedondo, Integer> {

	public List<ExcepcionRedondo> buscar(String indTipo, Parada origem, Parada destino);

	/**
	 * Same as the overload above but without indTipo, which that overload takes as a String.
	 */
	public List<ExcepcionRedondo> buscar(Parada origem, Parada destino);

}
