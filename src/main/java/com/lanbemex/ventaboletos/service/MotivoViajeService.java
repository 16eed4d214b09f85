package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MotivoViaje;

/**
 * The Interface MotivoViajeService.
 *
 */
public interface MotivoViajeService extends GenericService<MotivoViaje, Integer> {

}
