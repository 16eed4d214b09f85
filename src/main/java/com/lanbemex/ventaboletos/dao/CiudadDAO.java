/*
 * Data access contract for Ciudad entities keyed by Integer, adding searches by name, by an
 * Integer code with an Estado, and by Estado alone.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Plaza;

import java.util.List;

public interface CiudadDAO extends GenericDAO<Ciudad, Integer> {

	/**
	 * Combines a name with an Estado and a Plaza in one search.
	 */
	List<Ciudad> buscar(String nombreCiudad, Estado estado, Plaza plaza);

	List<Ciudad> buscaLike(String nombre);

	/**
	 * Filters by an Integer code together with an Estado entity.
	 */
	List<Ciudad> buscaCodMun(Integer codigoMunicipio,Estado estado);

	/**
	 * Takes only the Estado entity.
	 */
	public List<Ciudad> buscarPorEstado(Estado estado);

}
