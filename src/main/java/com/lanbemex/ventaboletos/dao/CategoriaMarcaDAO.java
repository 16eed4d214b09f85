/*
 * Data access contract for CategoriaMarca entities keyed by Integer, with one lookup that takes a
 * whole CategoriaCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;

public interface CategoriaMarcaDAO extends GenericDAO<CategoriaMarca, Integer> {

	/**
	 * Returns a single CategoriaMarca rather than a list.
	 */
	CategoriaMarca busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
