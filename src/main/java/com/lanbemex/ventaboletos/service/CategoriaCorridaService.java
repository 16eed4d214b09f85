/*
 * Service contract for CategoriaCorrida, built on GenericService with one extra lookup.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaCorrida;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

public interface CategoriaCorridaService extends GenericService<CategoriaCorrida,Integer> {

	/**
	 * Returns a single result for the given CategoriaCtrl.
	 */
	CategoriaCorrida busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
