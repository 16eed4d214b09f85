/*
 * Service contract for TramoTiempo, keyed by Integer, with buscarPorTramo overloaded to take a
 * Tramo alone or a Tramo with a ClaseServicio.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;

import java.util.List;

public interface TramoTiempoService extends GenericService<TramoTiempo, Integer>{

	 List<TramoTiempo> buscarPorTramo(Tramo tramo);
	 
	 List<TramoTiempo> buscarPorTramo(Tramo tramo, ClaseServicio clase);
}
