/*
 * Adds to the Integer-keyed GenericService one no-argument lookup that returns a single
 * ConfRestricaoPtovta, not a list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoPtovta;

/**
 * 
 * <p>Title: ConfRestricaoPtovtaService</p>
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoPtovtaService extends GenericService<ConfRestricaoPtovta, Integer> {

	public ConfRestricaoPtovta obtenerPtovtaTodos();
	
}
