/*
 * Binds GenericDAO to ConfRestricaoTramo with Long keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramo;

public interface ConfRestricaoTramoDAO extends GenericDAO<ConfRestricaoTramo, Long>{

}
