/*
 * Service for UsuarioBancario records, offering only lookup by id, a full listing and the three
 * writes, all backed by UsuarioBancarioDAO. Each write stamps the logged-in user's id and the
 * current time. Insert and update set the active flag, and borrar clears it and saves through the
 * DAO update, so no row is deleted.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.UsuarioBancarioDAO;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.UsuarioBancarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioBancarioService")
public class UsuarioBancarioServiceImpl implements UsuarioBancarioService {

	@Autowired
	private UsuarioBancarioDAO usuarioBancarioDAO;

	@Override
	public List<UsuarioBancario> obtenerTodos() {
		return usuarioBancarioDAO.obtenerTodos();
	}

	@Override
	public UsuarioBancario obtenerID(Integer id) {
		return usuarioBancarioDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public UsuarioBancario suscribir(UsuarioBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return usuarioBancarioDAO.suscribir(entidad);
	}

	/**
	 * Setting activo to TRUE means an update makes active again a record that borrar had
	 * deactivated.
	 */
	@Transactional
	@Override
	public UsuarioBancario actualizacion(UsuarioBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return usuarioBancarioDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: same stamps as the other writes, but with activo FALSE, stored through the
	 * update path.
	 */
	@Transactional
	@Override
	public void borrar(UsuarioBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		usuarioBancarioDAO.actualizacion(entidad);
	}

}
