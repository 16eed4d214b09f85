package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;

/**
 * Data-access contract for PtoVtaCheckin entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface PtoVtaCheckinDAO extends GenericDAO<PtoVtaCheckin, Integer> {

}
