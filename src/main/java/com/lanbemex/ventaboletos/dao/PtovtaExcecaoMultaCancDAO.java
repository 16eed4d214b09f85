package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;

/**
 * Data-access contract for PtovtaExcecaoMultaCanc entities with Integer keys, adding nothing
 * beyond GenericDAO.
 */
public interface PtovtaExcecaoMultaCancDAO extends GenericDAO<PtovtaExcecaoMultaCanc, Integer> {

}
