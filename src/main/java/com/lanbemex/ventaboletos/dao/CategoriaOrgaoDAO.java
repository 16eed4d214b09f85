/*
 * Data access contract for CategoriaOrgao entities keyed by Integer, with one lookup that takes a
 * whole CategoriaCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaOrgao;

public interface CategoriaOrgaoDAO extends GenericDAO<CategoriaOrgao, Integer> {

    /**
     * Returns a single CategoriaOrgao rather than a list.
     */
    CategoriaOrgao busquedaPorCategoriaCtrl(CategoriaCtrl categoriaCtrl);

}
