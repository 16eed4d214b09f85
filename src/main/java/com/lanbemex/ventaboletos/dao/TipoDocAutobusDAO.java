/*
 * Declares the data-access contract for TipoDocAutobus with an Integer key, adding nothing to
 * GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoDocAutobus;

public interface TipoDocAutobusDAO extends GenericDAO<TipoDocAutobus, Integer>{

	
}
