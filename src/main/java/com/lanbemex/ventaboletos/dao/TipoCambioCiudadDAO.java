/*
 * Binds GenericDAO to TipoCambioCiudad and Integer without adding methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;

public interface TipoCambioCiudadDAO extends GenericDAO<TipoCambioCiudad, Integer> {

}
