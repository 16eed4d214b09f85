/*
 * Extends GenericService for CasetaPeajeExcepcion with Integer keys and adds a list lookup by its
 * parent CasetaPeaje.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;

import java.util.List;

public interface CasetaPeajeExcepcionService extends GenericService<CasetaPeajeExcepcion, Integer>  {
	List<CasetaPeajeExcepcion> buscarPorCasetaPeaje(CasetaPeaje casetaPeaje);
}
