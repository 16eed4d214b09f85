/*
 * Data access contract for CategoriaFormAutorizacao entities keyed by Integer, with lookups by
 * categoria and company ids and a save call that hands back an entity.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;

import java.util.List;

public interface CategoriaFormAutorizacaoDAO extends GenericDAO<CategoriaFormAutorizacao, Integer> {
    CategoriaFormAutorizacao pesquisarPorCategoriaEmpresa(Integer idCategoria, Integer idEmpresa);
    /**
     * Returns every match for one categoria id, while pesquisarPorCategoriaEmpresa narrows to one
     * result by adding the company id.
     */
    List<CategoriaFormAutorizacao> obtenerTodosPorCategoria(Integer idCategoria);
    /**
     * Returns a CategoriaFormAutorizacao, so callers can work with the returned object after
     * saving.
     */
    CategoriaFormAutorizacao saverOrUpdate(CategoriaFormAutorizacao categoria);
}
