/*
 * Data access contract for CategoriaMercado entities keyed by Integer, with one lookup that takes
 * a whole CategoriaCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMercado;

public interface CategoriaMercadoDAO extends GenericDAO<CategoriaMercado, Integer> {

    /**
     * Returns a single CategoriaMercado rather than a list.
     */
    CategoriaMercado busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
