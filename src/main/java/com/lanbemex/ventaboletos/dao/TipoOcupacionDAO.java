/*
 * Declares the data-access contract for TipoOcupacion, keyed by Short rather than Integer, with
 * lookups by nombre and clave.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoOcupacion;

import java.util.List;

/**
 * Interface DAO TipoOcupacion
 */
public interface TipoOcupacionDAO extends GenericDAO<TipoOcupacion, Short>{

	public List<TipoOcupacion> buscar(String nombre, String clave);
	
	public List<TipoOcupacion> buscarClave(String clave);
	
}
