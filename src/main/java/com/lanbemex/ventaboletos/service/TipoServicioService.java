/*
 * Service contract for TipoServicio, keyed by Integer, that adds a list search taking one String
 * filter.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoServicio;

import java.util.List;

public interface TipoServicioService extends GenericService<TipoServicio, Integer> {

	List<TipoServicio> buscar(String filtro);
	
}
