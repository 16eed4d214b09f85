/*
 * Contract for ReservacionCategoria entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservacionCategoria;

public interface ReservacionCategoriaService extends GenericService<ReservacionCategoria, Integer> {

}
