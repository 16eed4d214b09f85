/*
 * Extends the generic service for EsquemaAgrupacion with a search that takes an example object, a
 * lookup by id, and a boolean check on a grouping number.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;

import java.util.List;

public interface EsquemaAgrupacionService extends GenericService<EsquemaAgrupacion, Integer> {
	List<EsquemaAgrupacion> buscar(EsquemaAgrupacion esquemaAgrupacion);
	EsquemaAgrupacion obtenerByEsquemaAgrupacion(Integer esquemagrupacionId);
	boolean buscarNumAgrupacion(Integer numAgrupacion);
}
