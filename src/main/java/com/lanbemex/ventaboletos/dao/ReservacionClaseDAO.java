/*
 * Binds GenericDAO to ReservacionClase with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservacionClase;

public interface ReservacionClaseDAO extends GenericDAO<ReservacionClase, Integer> {

}
