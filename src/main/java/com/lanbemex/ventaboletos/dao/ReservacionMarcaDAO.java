/*
 * Binds GenericDAO to ReservacionMarca with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservacionMarca;

public interface ReservacionMarcaDAO extends GenericDAO<ReservacionMarca, Integer> {

}
