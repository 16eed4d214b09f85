package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdMercado;

/**
 * Data-access contract for ProdMercado entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface ProdMercadoDAO extends GenericDAO<ProdMercado, Integer> {

}
