/*
 * GenericDAO for CategoriaClase with Integer keys, plus a single-result lookup by CategoriaCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

public interface CategoriaClaseDAO extends GenericDAO<CategoriaClase, Integer> {

	public CategoriaClase busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
