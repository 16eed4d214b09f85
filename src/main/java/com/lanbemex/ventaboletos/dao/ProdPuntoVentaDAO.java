package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;

/**
 * Data-access contract for ProdPuntoVenta entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface ProdPuntoVentaDAO extends GenericDAO<ProdPuntoVenta, Integer> {

}
