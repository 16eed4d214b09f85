/*
 * Exposes only the GenericService operations for ConferenciaPendencia, keyed by Integer.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;

public interface ConferenciaPendenciaService extends GenericService<ConferenciaPendencia, Integer> {

}
