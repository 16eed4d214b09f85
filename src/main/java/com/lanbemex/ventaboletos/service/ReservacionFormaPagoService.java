/*
 * Contract for ReservacionFormaPago entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;

public interface ReservacionFormaPagoService extends GenericService<ReservacionFormaPago, Integer> {

}
