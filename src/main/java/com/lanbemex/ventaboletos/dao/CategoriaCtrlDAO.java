/*
 * Data access contract for CategoriaCtrl entities with Integer keys; it declares nothing beyond
 * what GenericDAO provides.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

public interface CategoriaCtrlDAO extends GenericDAO<CategoriaCtrl, Integer> {

}
