package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdRuta;

/**
 * Data-access contract for ProdRuta entities with Integer keys, adding nothing beyond GenericDAO.
 */
public interface ProdRutaDAO extends GenericDAO<ProdRuta, Integer> {

}
