/*
 * Binds GenericDAO to ReservacionMercado with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservacionMercado;

public interface ReservacionMercadoDAO extends GenericDAO<ReservacionMercado, Integer> {

}
