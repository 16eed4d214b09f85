/*
 * Maintains PacoteConvenio records, keyed by a Long id, with a soft delete. Inserts, updates and
 * deletes each stamp the logged-in user's id and the current time before reaching the DAO.
 * Searches go by a description text.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PacoteConvenioDAO;
import com.lanbemex.ventaboletos.entidad.PacoteConvenio;
import com.lanbemex.ventaboletos.service.PacoteConvenioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pacoteConvenioService")
public class PacoteConvenioServiceImpl implements PacoteConvenioService {
	
	@Autowired
	private PacoteConvenioDAO pacoteConvenioDAO;
	
	@Override
	public List<PacoteConvenio> obtenerTodos() {
		return pacoteConvenioDAO.obtenerTodos();
	}

	@Override
	public PacoteConvenio obtenerID(Long id) {
		return pacoteConvenioDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PacoteConvenio suscribir(PacoteConvenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An insert always starts active.
		entidad.setActivo(Boolean.TRUE);
		return pacoteConvenioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PacoteConvenio actualizacion(PacoteConvenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An update also forces activo to true, so updating a soft-deleted package makes it active
		// again.
		entidad.setActivo(Boolean.TRUE);
		return pacoteConvenioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PacoteConvenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// This is a soft delete through the DAO update, so the row remains with activo false.
		entidad.setActivo(Boolean.FALSE);
		pacoteConvenioDAO.actualizacion(entidad);
	}

	@Override
	public List<PacoteConvenio> buscar(String deschotel) {
		// The description text goes to the DAO unchanged.
		return pacoteConvenioDAO.buscar(deschotel);
	}

}
