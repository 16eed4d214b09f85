/*
 * Service contract for CategoriaClase, extending GenericService with CategoriaClase and Integer as
 * type arguments.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

import java.util.List;

public interface CategoriaClaseService extends GenericService<CategoriaClase, Integer> {
	/**
	 * Returns a single CategoriaClase for the given control record, not a list.
	 */
	public CategoriaClase busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);
	public void actualizacionAuditagem(List<CategoriaClase> categoriaClases);
}
