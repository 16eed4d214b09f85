/*
 * Adds to the Integer-keyed GenericService one no-argument lookup that returns a single
 * ConfRestricaoTramoOC, not a list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramoOC;

/**
 * 
 * <p>Title: ConfRestricaoTramoOCService</p>
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoTramoOCService extends GenericService<ConfRestricaoTramoOC, Integer> {

	public ConfRestricaoTramoOC obtenerTramoOCTodos();

	
}
