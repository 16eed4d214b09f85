/*
 * Binds GenericDAO to ParamArticulo with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ParamArticulo;

public interface ParamArticuloDAO extends GenericDAO<ParamArticulo, Integer> {
}
