/*
 * Binds GenericDAO to RutaIcmsExcepcion with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RutaIcmsExcepcion;

public interface RutaIcmsExcepcionDAO extends GenericDAO<RutaIcmsExcepcion, Integer> {

}
