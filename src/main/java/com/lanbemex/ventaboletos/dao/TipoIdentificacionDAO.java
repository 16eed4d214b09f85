/*
 * Declares the data-access contract for TipoIdentificacion, keyed by Integer, with a single-result
 * lookup by nombre.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;

import java.util.List;

/**
 * Interface DAO TipoIdentificacion
 */
public interface TipoIdentificacionDAO extends GenericDAO<TipoIdentificacion, Integer>{

	@Override
	public List<TipoIdentificacion> obtenerTodos();
	
	public TipoIdentificacion buscarPorNome(String nombre);
	
}
