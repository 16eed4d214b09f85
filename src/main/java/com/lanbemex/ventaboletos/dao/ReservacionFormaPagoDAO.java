/*
 * Binds GenericDAO to ReservacionFormaPago with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;

public interface ReservacionFormaPagoDAO extends GenericDAO<ReservacionFormaPago, Integer> {

}
