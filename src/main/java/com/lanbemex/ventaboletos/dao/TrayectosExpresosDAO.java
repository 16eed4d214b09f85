/*
 * Declares the data-access contract for TrayectosExpresos, keyed by Integer. It lists trayectos
 * for a SolicitudExpreso and reads an orden value by id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;

import java.util.List;

/**
 * Interface DAO TrayectosExpresosDAO
 * 
  */
public interface TrayectosExpresosDAO extends GenericDAO<TrayectosExpresos, Integer> 
{

	public List<TrayectosExpresos> obtenerTrayectosPorServicioId(SolicitudExpreso solicitudExpreso);
	
	/**
	 * Returns a boxed Integer, and unboxing it into an int throws if it is null.
	 */
	public Integer obtenerOrdenCreacionPorId(Integer id);
	
}
