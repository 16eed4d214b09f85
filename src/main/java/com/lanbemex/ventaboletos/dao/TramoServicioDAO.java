/*
 * Declares the data-access contract for TramoServicio, keyed by Integer. It offers lookups by
 * Tramo, optionally narrowed by ClaseServicio, plus a check on an esquema and a cleanup call.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;

import java.util.List;

public interface TramoServicioDAO extends GenericDAO<TramoServicio, Integer>{

	public List<TramoServicio> buscarPorTramo(Tramo tramo);
	
	/**
	 * Narrows the one-argument overload above by ClaseServicio.
	 */
	public List<TramoServicio> buscarPorTramo(Tramo tramo, ClaseServicio claseServicio);;
	
	/**
	 * Returns a single TramoServicio for an origin, destination, via and class, unlike the list
	 * lookups; it is implicitly public.
	 */
	TramoServicio buscar(Parada origen, Parada destino, Via via, ClaseServicio claseServicio);
	
	public boolean existenTiemposTramosEsquema(Integer esquemaId);
	
	/**
	 * Takes no arguments and returns void, so the caller gets no result to check.
	 */
	public void limparInconsistenciasTramo();
			
}
