/*
 * Data access contract for CategoriaRutaExcecao entities keyed by Integer, with one lookup that
 * takes a whole CategoriaCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRutaExcecao;

public interface CategoriaRutaExcecaoDAO extends GenericDAO<CategoriaRutaExcecao, Integer> {

    /**
     * Returns a single CategoriaRutaExcecao rather than a list.
     */
    CategoriaRutaExcecao busquedaPorCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
