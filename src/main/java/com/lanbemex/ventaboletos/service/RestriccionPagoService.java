/*
 * Contract for RestriccionPago entities with Short keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RestriccionPago;

public interface RestriccionPagoService extends GenericService<RestriccionPago, Short> {

}
