package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;

/**
 * Data-access contract for PtoVtaSeguro entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface PtoVtaSeguroDAO extends GenericDAO<PtoVtaSeguro, Integer> {

}
