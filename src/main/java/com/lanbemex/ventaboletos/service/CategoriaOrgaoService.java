/*
 * Service contract for CategoriaOrgao with a CategoriaCtrl lookup and a list-based call over
 * GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaOrgao;

import java.util.List;

public interface CategoriaOrgaoService extends GenericService<CategoriaOrgao, Integer> {
	/**
	 * Named busquedaPorCategoriaCtrl, whereas the sibling category services use
	 * busquedaPoCategoriaCtrl.
	 */
	public CategoriaOrgao busquedaPorCategoriaCtrl(CategoriaCtrl categoriaCtrl);
	public void actualizacionAuditagem(List<CategoriaOrgao> categoriaOrgao);
}
