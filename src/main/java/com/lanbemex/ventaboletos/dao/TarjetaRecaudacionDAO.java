/*
 * Binds GenericDAO to TarjetaRecaudacion, with the TarjetaRecaudacionPK class as the second type
 * argument rather than an Integer.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacion;
import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacionPK;

public interface TarjetaRecaudacionDAO extends GenericDAO<TarjetaRecaudacion, TarjetaRecaudacionPK> {

}
