package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;

/**
 * Data-access contract for PtovtaAntifraude entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface PtovtaAntifraudeDAO extends GenericDAO<PtovtaAntifraude, Integer> {

}
