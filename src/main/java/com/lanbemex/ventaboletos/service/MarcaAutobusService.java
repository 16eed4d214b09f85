package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MarcaAutobus;

/**
 * Declares the MarcaAutobus service keyed by Integer, with only the inherited calls.
 */
public interface MarcaAutobusService extends GenericService<MarcaAutobus, Integer> {

}
