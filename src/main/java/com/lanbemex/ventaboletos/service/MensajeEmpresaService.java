/*
 * Declares a standalone MensajeEmpresa service with list, per-Mensaje lookup, id lookup and delete
 * calls, and a combined save-or-update that may throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeEmpresa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface MensajeEmpresaService {

	List<MensajeEmpresa> obtenerTodos();

	List<MensajeEmpresa> obtenerPorMensaje(Mensaje mensaje);

	MensajeEmpresa obtenerID(Integer id);

	void borrar(MensajeEmpresa mensajeEmpresa);

	MensajeEmpresa suscribirActualizar(MensajeEmpresa mensajeEmpresa) throws BusinessException;

}
