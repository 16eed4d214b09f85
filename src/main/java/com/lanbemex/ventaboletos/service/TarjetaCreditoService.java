/*
 * Binds GenericService to TarjetaCredito with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TarjetaCredito;

public interface TarjetaCreditoService extends GenericService<TarjetaCredito, Integer> {

}
