/*
 * Declares a standalone service for MensajePuntoVenta rows with list, per-Mensaje lookup, id
 * lookup and delete calls, and a combined save-or-update that may throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajePuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface MensajePuntaVentaService {

	List<MensajePuntoVenta> obtenerTodos();

	List<MensajePuntoVenta> obtenerPorMensaje(Mensaje mensaje);

	MensajePuntoVenta obtenerID(Integer id);

	void borrar(MensajePuntoVenta mensajePuntoVenta);

	MensajePuntoVenta suscribirActualizar(MensajePuntoVenta mensajePuntoVenta) throws BusinessException;

}
