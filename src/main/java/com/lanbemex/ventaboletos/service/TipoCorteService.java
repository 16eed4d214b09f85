/*
 * Service contract for TipoCorte, keyed by Integer, that adds a list search taking one String
 * filter.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoCorte;

import java.util.List;

public interface TipoCorteService extends GenericService<TipoCorte, Integer> {

	List<TipoCorte> buscar(String filtro);
	
}
