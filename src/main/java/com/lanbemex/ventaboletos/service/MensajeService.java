/*
 * Declares a standalone Mensaje service with list, id lookup and delete calls, and a
 * save-or-update that may throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface MensajeService {

	List<Mensaje> obtenerTodos();

	Mensaje obtenerID(Integer id);

	void borrar(Mensaje mensaje);

	Mensaje suscribirActualizar(Mensaje mensaje) throws BusinessException;

}
