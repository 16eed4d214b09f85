/*
 * Contract for ReservacionMercado entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservacionMercado;

public interface ReservacionMercadoService extends GenericService<ReservacionMercado, Integer> {

}
