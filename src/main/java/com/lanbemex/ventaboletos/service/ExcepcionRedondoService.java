/*
 * Declares standalone operations for ExcepcionRedondo: listing all, fetching by id, and a
 * save-or-update that may throw BusinessException. It also declares a delete and a search by name
 * with origin and destination stops.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface ExcepcionRedondoService {
	public List<ExcepcionRedondo> obtenerTodos();
	public ExcepcionRedondo obtenerID(Integer id);
	public ExcepcionRedondo suscribirActualizar(ExcepcionRedondo excepcionRedondo) throws BusinessException;
	public void borrar(ExcepcionRedondo excepcionRedondo);
	public List<ExcepcionRedondo> buscar(String nombre, Parada paradaOrigen, Parada paradaDestino);
}
