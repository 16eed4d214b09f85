/*
 * Service contract for CategoriaMercado extending GenericService with a lookup by CategoriaCtrl
 * and a list-based method.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMercado;

import java.util.List;

public interface CategoriaMercadoService extends GenericService<CategoriaMercado, Integer> {
	public CategoriaMercado busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);
	/**
	 * Takes a list, so several CategoriaMercado records go through one call.
	 */
	public void actualizacionAuditagem(List<CategoriaMercado> categoriaMercado);
}
