/*
 * Declares a standalone MensajeUsuario service with list, per-Mensaje lookup, id lookup and delete
 * calls, and a combined save-or-update that may throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeUsuario;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface MensajeUsuarioService {

	List<MensajeUsuario> obtenerTodos();

	List<MensajeUsuario> obtenerPorMensaje(Mensaje mensaje);

	MensajeUsuario obtenerID(Integer id);

	void borrar(MensajeUsuario mensajeUsuario);

	MensajeUsuario suscribirActualizar(MensajeUsuario mensajeUsuario) throws BusinessException;

}
