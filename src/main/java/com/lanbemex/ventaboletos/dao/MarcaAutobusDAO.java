/*
 * Data access for MarcaAutobus records keyed by Integer, adding nothing to GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MarcaAutobus;

public interface MarcaAutobusDAO extends GenericDAO<MarcaAutobus, Integer>{

}
