/*
 * GenericDAO for CategoriaCorrida with Integer keys, plus a lookup that returns one
 * CategoriaCorrida per CategoriaCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaCorrida;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

public interface CategoriaCorridaDAO extends GenericDAO<CategoriaCorrida, Integer> {

	public CategoriaCorrida busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
