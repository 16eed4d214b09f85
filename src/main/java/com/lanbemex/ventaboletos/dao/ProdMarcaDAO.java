package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProdMarca;

/**
 * Data-access contract for ProdMarca entities with Integer keys, adding nothing beyond GenericDAO.
 */
public interface ProdMarcaDAO extends GenericDAO<ProdMarca, Integer> {

}
