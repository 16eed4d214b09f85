/*
 * Service contract for CategoriaMarca: GenericService operations, a single-result lookup by
 * CategoriaCtrl and a list-based call.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;

import java.util.List;

public interface CategoriaMarcaService extends GenericService<CategoriaMarca, Integer> {
	public CategoriaMarca busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);
	public void actualizacionAuditagem(List<CategoriaMarca> categoriaMarca);
}
