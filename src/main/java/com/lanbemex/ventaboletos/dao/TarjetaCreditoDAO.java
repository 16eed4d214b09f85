/*
 * Binds GenericDAO to TarjetaCredito and Integer without adding methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarjetaCredito;

public interface TarjetaCreditoDAO extends GenericDAO<TarjetaCredito, Integer> {

}
