package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;

/**
 * Data-access contract for ProdTipoptovta entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface ProdTipoptovtaDAO extends GenericDAO<ProdTipoptovta, Integer> {

}
