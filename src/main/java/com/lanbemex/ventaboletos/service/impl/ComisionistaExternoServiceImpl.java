/*
 * Service layer for ComisionistaExterno that wraps ComisionistaExternoDAO. Reads and the search by
 * description go straight through, while suscribir, actualizacion and borrar first stamp the
 * logged user's id and the current time.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ComisionistaExternoDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "comisionistaExternoService")
public class ComisionistaExternoServiceImpl implements ComisionistaExternoService {

	@Autowired
	private ComisionistaExternoDAO comisionistaExternoDAO;
	
	@Override
	public List<ComisionistaExterno> obtenerTodos() {
		return this.comisionistaExternoDAO.obtenerTodos();
	}

	@Override
	public ComisionistaExterno obtenerID(Integer id) {
		return this.comisionistaExternoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ComisionistaExterno suscribir(ComisionistaExterno entidad) {
		
		// The user id is read from UsuarioLogado at call time rather than taken from the caller's
		// entity, so any value the caller set is overwritten.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return this.comisionistaExternoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ComisionistaExterno actualizacion(ComisionistaExterno entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Set to TRUE on every update, so an entity that borrar left inactive becomes active again
		// once it is updated.
		entidad.setActivo(Boolean.TRUE);
		
		return this.comisionistaExternoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ComisionistaExterno entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Deactivation rather than removal: activo goes to FALSE and the entity is sent to
		// actualizacion.
		entidad.setActivo(Boolean.FALSE);
		
		this.comisionistaExternoDAO.actualizacion(entidad);
	}

	@Override
	public List<ComisionistaExterno> buscar(String desccomisionista) {
		return this.comisionistaExternoDAO.buscar(desccomisionista);
	}

}
