/*
 * Binds GenericDAO to ReservacionPuntoVenta with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;

public interface ReservacionPuntoVentaDAO extends GenericDAO<ReservacionPuntoVenta, Integer> {

}
