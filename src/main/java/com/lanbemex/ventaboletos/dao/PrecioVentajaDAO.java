/*
 * Declares PrecioVentaja persistence keyed by Integer, with one search by origin, destination,
 * route and corrida ids.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PrecioVentaja;

import java.util.List;

public interface PrecioVentajaDAO extends GenericDAO<PrecioVentaja, Integer> {

	List<PrecioVentaja> buscarPrecioVentaja(Integer origenId, Integer destinoId, Integer rutaId,
			Integer corridaId);

}
