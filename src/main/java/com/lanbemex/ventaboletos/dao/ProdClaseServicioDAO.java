package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;

/**
 * Data-access contract for ProdClaseServicio entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
public interface ProdClaseServicioDAO extends GenericDAO<ProdClaseServicio, Integer> {

}
