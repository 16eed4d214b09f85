/*
 * Binds GenericDAO to RestriccionPago with a Short id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RestriccionPago;

public interface RestriccionPagoDAO extends GenericDAO<RestriccionPago, Short> {

}
