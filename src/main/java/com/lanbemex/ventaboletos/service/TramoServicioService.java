/*
 * Service contract for TramoServicio, keyed by Integer. It adds lookups by Tramo, by Tramo with
 * ClaseServicio, and by the full origen, destino, Via and ClaseServicio set, plus a generation
 * call and a per-esquema check.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface TramoServicioService extends GenericService<TramoServicio, Integer> {

	List<TramoServicio> buscarPorTramo(Tramo tramo);
	
	List<TramoServicio> buscarPorTramoServico(Tramo tramo, ClaseServicio claseServicio);
	
	TramoServicio buscar(Parada origen, Parada destino, Via via, ClaseServicio claseServicio);

	/**
	 * Takes the distance as BigDecimal kmsReal and the duration as a java.util.Date. It returns a
	 * primitive boolean, so it can never hand back null.
	 */
	boolean generarTramoTiempo(Parada origen, Parada destino, Via via, BigDecimal kmsReal, Date tiempoRecorrido, ClaseServicio claseServicio);

	/**
	 * idEsquema is a boxed Integer, so an implementation that unboxes it throws
	 * NullPointerException on null. The result is a primitive boolean.
	 */
	boolean existenTiemposTramosEsquema(Integer idEsquema);
}
