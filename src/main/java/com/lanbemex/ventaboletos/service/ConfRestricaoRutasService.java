/*
 * Adds to the Integer-keyed GenericService one no-argument lookup that returns a single
 * ConfRestricaoRutas.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoRutas;

/**
 * 
 * <p>Title: ConfRestricaoRutasService</p>
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoRutasService extends GenericService<ConfRestricaoRutas, Integer> {
	public ConfRestricaoRutas obtenerRutasTodos();
	
}
