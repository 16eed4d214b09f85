/*
 * Handles user session records through UsuarioSesionDAO. Inserts and updates stamp the current
 * time and mark the session active, and borrar soft-deletes it by saving activo false. Unlike the
 * other user services, no modifier id is recorded. liberarUsuario hands the whole user to the DAO
 * to release its sessions.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.UsuarioSesionDAO;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioSesion;
import com.lanbemex.ventaboletos.service.UsuarioSesionService;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioSesionService")
public class UsuarioSesionImpl implements UsuarioSesionService {

	@Autowired
	private UsuarioSesionDAO usuarioSesionDAO;
	
	public List<UsuarioSesion> obtenerTodos() {
		return usuarioSesionDAO.obtenerTodos();
	}

	
	public UsuarioSesion obtenerID(Integer id) {
		return usuarioSesionDAO.obtenerID(id);
	}

	@Transactional
	public UsuarioSesion suscribir(UsuarioSesion entidad) {
		// Only the timestamp and the active flag are stamped, since sessions carry no modifier id.
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return usuarioSesionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public UsuarioSesion actualizacion(UsuarioSesion entidad) {
		
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// activo is forced true on every update, so updating a session that borrar disabled
		// reactivates it.
		entidad.setActivo(Boolean.TRUE);
		return usuarioSesionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(UsuarioSesion entidad) {

		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the session stays stored with activo false, saved through the DAO's update.
		entidad.setActivo(Boolean.FALSE);
		usuarioSesionDAO.actualizacion(entidad);

	}

	@Override
	public List<UsuarioSesion> buscar(Usuario usuario) {
		return usuarioSesionDAO.buscar(usuario);
	}

	@Override
	@Transactional
	public void liberarUsuario(Usuario usuario) {
		// The work is done entirely by the DAO, inside this method's transaction.
		usuarioSesionDAO.liberarUsuario(usuario);
	}

	
}
