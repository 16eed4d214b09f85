/*
 * Service contract for CategoriaRutaExcecao, extending GenericService with a CategoriaCtrl lookup
 * and a list-based method.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRutaExcecao;

import java.util.List;

public interface CategoriaRutaExcecaoService  extends GenericService<CategoriaRutaExcecao, Integer> {
	/**
	 * Returns one CategoriaRutaExcecao for the control record.
	 */
	public CategoriaRutaExcecao busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);
	public void actualizacionAuditagem(List<CategoriaRutaExcecao> categoriaRutaExcecao);
}
