/*
 * Service contract for TipoMovimiento, keyed by Integer, that adds a list search taking one String
 * filter.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoMovimiento;

import java.util.List;

public interface TipoMovimientoService extends GenericService<TipoMovimiento, Integer> {
	
	List<TipoMovimiento> buscar(String filtro);
	
}
