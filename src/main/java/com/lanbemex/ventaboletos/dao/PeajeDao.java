/*
 * Binds GenericDAO to Peaje with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Peaje;

public interface PeajeDao extends GenericDAO<Peaje, Integer> {

}
