package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaBloqueada;

/**
 * Data-access contract for PtovtaEmpresaBloqueada entities with Integer keys, adding nothing
 * beyond GenericDAO.
 */
public interface PtovtaEmpresaBloqueadaDAO extends GenericDAO<PtovtaEmpresaBloqueada, Integer> {

}
