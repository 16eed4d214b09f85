/*
 * Data access contract for Colonia entities keyed by Integer, adding searches by name, by Ciudad,
 * and by Ciudad together with a name.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;

import java.util.List;

public interface ColoniaDAO extends GenericDAO<Colonia, Integer> {

	List<Colonia> buscar(String nombre);

	/**
	 * Takes the Ciudad entity, not its id.
	 */
	List<Colonia> buscarPorCiudad(Ciudad ciudad);

	List<Colonia> buscaLike(String nombre);

	/**
	 * Takes a Ciudad entity and a name string together.
	 */
	List<Colonia> buscarPorCodMun(Ciudad ciudad, String nombre);

}
