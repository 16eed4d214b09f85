package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Escola;

import java.util.List;

/**
 * DAO for the schools (Escola), keyed by Integer.
 */
public interface EscolaDAO extends GenericDAO<Escola, Integer> {

	/**
	 * Active schools of the city with exactly this name.
	 */
	public List<Escola> buscar(String nombescola, Ciudad ciudad);

}
