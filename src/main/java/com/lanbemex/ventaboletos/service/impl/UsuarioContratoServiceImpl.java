/*
 * Service for UsuarioContratoCorporativo records, found by their own id, by user id or by contract
 * id through UsuarioContratoDAO. Inserts stamp the logged-in user's id, the current time and the
 * active flag. Updates stamp only the time, and borrar soft-deletes by clearing the flag.
 * suscribirActualizar merges insert and update into one call, choosing by whether the entity
 * already has an id. Each write rolls back on BusinessException.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.UsuarioContratoDAO;
import com.lanbemex.ventaboletos.entidad.UsuarioContratoCorporativo;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.UsuarioContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioContratoService")
public class UsuarioContratoServiceImpl implements UsuarioContratoService {

	@Autowired
	private UsuarioContratoDAO usuarioContratoDAO;

	@Override
	public List<UsuarioContratoCorporativo> obtenerTodos() {
		return usuarioContratoDAO.obtenerTodos();
	}

	@Override
	public UsuarioContratoCorporativo obtenerID(Long id) {
		return usuarioContratoDAO.obtenerID(id);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public UsuarioContratoCorporativo suscribir(UsuarioContratoCorporativo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return usuarioContratoDAO.suscribir(entidad);
	}

	/**
	 * Only fecModif is refreshed, so the stored user id and active flag stay as the caller left
	 * them.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public UsuarioContratoCorporativo actualizacion(UsuarioContratoCorporativo entidad) {
		entidad.setFecModif(Calendar.getInstance().getTime());
		return usuarioContratoDAO.actualizacion(entidad);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public void borrar(UsuarioContratoCorporativo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		usuarioContratoDAO.actualizacion(entidad);
	}

	/**
	 * Returns every record for the user as a list, while the lookup by contract below returns a
	 * single record.
	 */
	@Override
	public List<UsuarioContratoCorporativo> obtenerByUsuario(Integer usuarioId) {
		return usuarioContratoDAO.obtenerByUsuario(usuarioId);
	}

	@Override
	public UsuarioContratoCorporativo obtenerByContrato(Long contratoId) {
		return usuarioContratoDAO.obtenerByContrato(contratoId);
	}

	/**
	 * Stamps user, time and the active flag before choosing a path, so unlike actualizacion the
	 * update path here also reactivates the record and records the current user.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public UsuarioContratoCorporativo suscribirActualizar(UsuarioContratoCorporativo entidad) throws BusinessException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);

		// A null id means the entity is not stored yet. For example, an entity with id null goes
		// to suscribir, while one with id 7 goes to actualizacion.
		if(entidad.getUsuarioContratoCorporativoId() == null) {
			return usuarioContratoDAO.suscribir(entidad);
		} else {
			return usuarioContratoDAO.actualizacion(entidad);
		}
	}

}
