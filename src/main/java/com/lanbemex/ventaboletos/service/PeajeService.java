/*
 * Declares a single lookup of a Peaje by its Integer id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Peaje;

/**
 * Stands alone and does not extend GenericService.
 */
public interface PeajeService {

	
	/**
	 * The caller passes the Integer id.
	 */
	Peaje buscarPeajePorId(Integer peajeId);

}
