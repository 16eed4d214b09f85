package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RutaIcmsExcepcion;

/**
 * Service for RutaIcmsExcepcion entities with Integer ids; it declares nothing beyond
 * GenericService.
 */
public interface RutaIcmsExcepcionService extends GenericService<RutaIcmsExcepcion, Integer> {

}
