package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdFormaPago;

/**
 * Data-access contract for ProdFormaPago entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface ProdFormaPagoDAO extends GenericDAO<ProdFormaPago, Integer> {

}
