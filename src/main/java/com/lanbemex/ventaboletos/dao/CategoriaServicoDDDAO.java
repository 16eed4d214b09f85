/*
 * Data access contract for CategoriaServicoDD entities keyed by Long rather than Integer; it
 * declares nothing beyond GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaServicoDD;

public interface CategoriaServicoDDDAO extends GenericDAO<CategoriaServicoDD, Long> {
}
