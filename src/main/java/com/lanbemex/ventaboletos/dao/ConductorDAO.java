/*
 * Data access contract for Conductor entities keyed by Integer, adding two single-result lookups.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Conductor;

public interface ConductorDAO extends GenericDAO<Conductor, Integer> {

	Conductor buscar(String nome, String documento);

	/**
	 * Takes a primitive int, so a null employee id cannot be passed.
	 */
	Conductor buscarPorEmpleado(int idEmpleado);

}
