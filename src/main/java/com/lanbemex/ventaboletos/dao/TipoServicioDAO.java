package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoServicio;

import java.util.List;

/**
 * Interface DAO TipoServicio
 */
public interface TipoServicioDAO extends GenericDAO<TipoServicio, Integer>{

	/**
	 * Matches by name only.
	 */
	public List<TipoServicio> buscar(String nombre);
	
	
	/**
	 * @param ids {@link List<Integer>}
	 * @return {@link List<TipoServicio>}
	 */
	public List<TipoServicio> buscarListaPorIds(List<Integer> ids);
	
}
