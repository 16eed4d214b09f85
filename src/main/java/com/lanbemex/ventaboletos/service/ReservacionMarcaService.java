/*
 * Contract for ReservacionMarca entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservacionMarca;

public interface ReservacionMarcaService extends GenericService<ReservacionMarca, Integer> {

}
