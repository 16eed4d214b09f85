package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;

/**
 * Data-access contract for PtovtaCatInd entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface PtovtaCatIndDAO extends GenericDAO<PtovtaCatInd, Integer> {

}
