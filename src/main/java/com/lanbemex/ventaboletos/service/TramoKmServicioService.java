/*
 * Service contract for TramoKmServicio, keyed by Integer, whose search takes a TramoKmServicio
 * instance as its filter instead of separate fields.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TramoKmServicio;

import java.util.List;

public interface TramoKmServicioService extends GenericService<TramoKmServicio, Integer> {

	List<TramoKmServicio> buscar(TramoKmServicio filtro);

}
