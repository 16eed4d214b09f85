/*
 * Declares the ProdClaseServicio service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;

public interface ProdClaseServicioService extends GenericService<ProdClaseServicio, Integer> {
	
}
