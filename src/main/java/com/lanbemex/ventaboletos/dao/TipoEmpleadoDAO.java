/*
 * Declares the data-access contract for TipoEmpleado with an Integer key, using only GenericDAO
 * operations.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoEmpleado;

public interface TipoEmpleadoDAO extends GenericDAO<TipoEmpleado, Integer> {

}
