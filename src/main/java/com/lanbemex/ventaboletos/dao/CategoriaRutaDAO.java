/*
 * Data access contract for CategoriaRuta entities keyed by Integer, with one lookup that takes a
 * whole CategoriaCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRuta;

public interface CategoriaRutaDAO extends GenericDAO<CategoriaRuta, Integer> {

    /**
     * Returns a single CategoriaRuta rather than a list.
     */
    CategoriaRuta busquedaPorCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
