/*
 * Binds GenericDAO to RhPagoConductor with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RhPagoConductor;

public interface RhPagoConductorDAO extends GenericDAO<RhPagoConductor, Integer> {

}
