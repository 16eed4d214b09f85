/*
 * Thin service over MensajeUsuarioDAO for the links between messages and users. The reads and
 * obtenerPorMensaje forward to the DAO, and borrar removes the row through it. Unlike the other
 * services, writes here add no user id or time stamp.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MensajeUsuarioDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeUsuario;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.MensajeUsuarioService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * User-message links are hard-deleted. Saving is one insert-or-update entry point chosen by the
 * id.
 */
@Service("mensajeUsuarioService")
public class MensajeUsuarioServiceImpl implements MensajeUsuarioService {

	@Autowired
	private MensajeUsuarioDAO mensajeUsuarioDAO;

	@Override
	public List<MensajeUsuario> obtenerTodos() {
		return mensajeUsuarioDAO.obtenerTodos();
	}

	@Override
	public MensajeUsuario obtenerID(Integer id) {
		return mensajeUsuarioDAO.obtenerID(id);
	}

	/**
	 * rollbackFor adds the checked BusinessException to Spring's default rollback on unchecked
	 * exceptions, so a failure of either kind undoes the delete.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public void borrar(MensajeUsuario entidad) {
		mensajeUsuarioDAO.borrar(entidad);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public MensajeUsuario suscribirActualizar(MensajeUsuario entidad) throws BusinessException {
		// A null id means a new row. For example, an entity built with no mensajeUsuarioId is
		// inserted, while one that carries an id, such as one loaded through obtenerID, is
		// updated.
		if (entidad.getMensajeUsuarioId() == null) {
			return mensajeUsuarioDAO.suscribir(entidad);
		} 
		return mensajeUsuarioDAO.actualizacion(entidad);
	}
	
	/**
	 * Returns the links of one message as the DAO lists them.
	 */
	@Override
	public List<MensajeUsuario> obtenerPorMensaje(Mensaje mensaje) {
		return mensajeUsuarioDAO.obtenerPorMensaje(mensaje);
	}

}
