/*
 * GenericDAO for CasetaPeajeExcepcion with Integer keys, plus a list of the exceptions for one
 * CasetaPeaje.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;

import java.util.List;

public interface CasetaPeajeExcepcionDAO extends GenericDAO<CasetaPeajeExcepcion, Integer> {
	
	public List<CasetaPeajeExcepcion> obtenerPorCasetaPeaje(CasetaPeaje peaje);
	
}
