/*
 * Declares the data-access contract for TramoTiempo, keyed by Integer. Its lookups filter by Tramo
 * and optionally by ClaseServicio and a date window.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;

import java.util.Date;
import java.util.List;

/**
 * Interface DAO TramoTiempo
 * 
  */
public interface TramoTiempoDAO extends GenericDAO<TramoTiempo, Integer>{

	
	public List<TramoTiempo> buscarPorTramo(Tramo tramo);
	
	public List<TramoTiempo> buscarPorTramo(Tramo tramo, ClaseServicio claseServicio);
	
	/**
	 * Adds a fechaInicio to fechaFin window to the tramo and ClaseServicio filters of the
	 * overloads above.
	 */
	public List<TramoTiempo> buscar(Tramo tramo, ClaseServicio claseServicio, Date fechaInicio, Date fechaFin);
	
}
