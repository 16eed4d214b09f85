/*
 * Binds GenericDAO to ParamRecoleccion with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;

public interface ParamRecoleccionDAO extends GenericDAO<ParamRecoleccion, Integer> {
}
