/*
 * Service contract for CategoriaRuta: GenericService operations, a single-result lookup by
 * CategoriaCtrl and a list-based call.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRuta;

import java.util.List;

public interface CategoriaRutaService extends GenericService<CategoriaRuta, Integer> {
	public CategoriaRuta busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);
	public void actualizacionAuditagem(List<CategoriaRuta> categoriaRuta);
}
