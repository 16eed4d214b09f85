/*
 * Service contract for UsuarioContratoCorporativo, keyed by Long. It adds a list lookup by Integer
 * user id, a single lookup by Long contract id, and a combined create-or-update that declares
 * BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.UsuarioContratoCorporativo;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface UsuarioContratoService extends GenericService<UsuarioContratoCorporativo, Long> {

	/**
	 * The user id is an Integer while the entity key is Long, so the two id types must not be
	 * mixed.
	 */
	List<UsuarioContratoCorporativo> obtenerByUsuario(Integer idUsuario);
	
	UsuarioContratoCorporativo suscribirActualizar(UsuarioContratoCorporativo usuarioContratoCorporativo) throws BusinessException;
	
	UsuarioContratoCorporativo obtenerByContrato(Long idContrato);

}
