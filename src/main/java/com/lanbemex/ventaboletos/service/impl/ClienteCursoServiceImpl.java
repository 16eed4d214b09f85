/*
 * Manages client–course links through ClienteCursoDAO. Reads pass straight through. Create and
 * update stamp the logged-in user, the current time and an active flag before saving. borrar sets
 * the flag to false and updates the record rather than deleting it. buscarClienteCurso finds the
 * single link for a given client and course.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClienteCursoDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteCurso;
import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.service.ClienteCursoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("clienteCursoService")
public class ClienteCursoServiceImpl implements ClienteCursoService {

	@Autowired
	private ClienteCursoDAO clienteCursoDAO;
	
	@Override
	public List<ClienteCurso> obtenerTodos() {
		return clienteCursoDAO.obtenerTodos();
	}

	@Override
	public ClienteCurso obtenerID(Integer id) {
		return clienteCursoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ClienteCurso suscribir(ClienteCurso entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// New and updated links are always saved as active, so an update also reactivates a link
		// that was deactivated earlier.
		entidad.setActivo(true);
		return clienteCursoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ClienteCurso actualizacion(ClienteCurso entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return clienteCursoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ClienteCurso entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		// Soft delete: the inactive link is saved through actualizacion, and the row stays in
		// place.
		clienteCursoDAO.actualizacion(entidad);
		
	}

	@Override
	public ClienteCurso buscarClienteCurso(Cliente cliente, Curso curso) {
		// Returns one entity rather than a list, so the DAO decides what happens when no link, or
		// more than one, matches.
		return clienteCursoDAO.buscarClienteCurso(cliente, curso);
	}

	
}
