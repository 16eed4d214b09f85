/*
 * Binds GenericDAO to ReservacionCategoria with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservacionCategoria;

public interface ReservacionCategoriaDAO extends GenericDAO<ReservacionCategoria, Integer> {

}
