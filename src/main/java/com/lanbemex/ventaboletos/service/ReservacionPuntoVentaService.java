/*
 * Contract for ReservacionPuntoVenta entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;

public interface ReservacionPuntoVentaService extends GenericService<ReservacionPuntoVenta, Integer> {

}
