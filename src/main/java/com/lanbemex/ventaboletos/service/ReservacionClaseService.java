/*
 * Contract for ReservacionClase entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservacionClase;

public interface ReservacionClaseService extends GenericService<ReservacionClase, Integer> {

}
