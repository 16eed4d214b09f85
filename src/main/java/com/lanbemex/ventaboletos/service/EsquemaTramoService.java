/*
 * Extends the generic service for EsquemaTramo with three list lookups per EsquemaCorrida: a plain
 * one, one ordered by sequence number, and one whose name covers both active and inactive
 * segments.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;

import java.util.List;

public interface EsquemaTramoService extends GenericService<EsquemaTramo, Integer> {
	List<EsquemaTramo> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida);
	List<EsquemaTramo> obtenerPorEsquemaCorridaOrderNumSec(EsquemaCorrida esquemaCorrida);
	List<EsquemaTramo> obtenerAtivosDesativosPorEsquemaCorrida(EsquemaCorrida esquemaCorrida);
}
