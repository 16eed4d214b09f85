/*
 * Maintains PacoteDescontoBilhete records, keyed by a Long id, with a soft delete. An insert
 * stamps activo, the modification time and the logged-in user's id. Updates and deletes stamp only
 * the time. Listing can cover all records or only those of one package id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PacoteDescontoBilheteDAO;
import com.lanbemex.ventaboletos.entidad.PacoteDescontoBilhete;
import com.lanbemex.ventaboletos.service.PacoteDescontoBilheteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pacoteDescontoBilheteService")
public class PacoteDescontoBilheteServiceImpl implements PacoteDescontoBilheteService {
	
	/**
	 * Package-private field, injected by Spring like the private ones elsewhere.
	 */
	@Autowired
	PacoteDescontoBilheteDAO pacoteDescontoBilheteDAO;
	
	@Override
	public List<PacoteDescontoBilhete> obtenerTodos() {
		return pacoteDescontoBilheteDAO.obtenerTodos();
	}

	@Override
	public PacoteDescontoBilhete obtenerID(Long id) {
		return pacoteDescontoBilheteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PacoteDescontoBilhete suscribir(PacoteDescontoBilhete entidad) {
		entidad.setActivo(true);
		entidad.setFecmodif(new Date());
		// Only an insert records the logged-in user's id.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return pacoteDescontoBilheteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PacoteDescontoBilhete actualizacion(PacoteDescontoBilhete entidad) {
		// An update changes neither the user id nor activo, so both keep the values the caller's
		// entity carries.
		entidad.setFecmodif(new Date());
		return pacoteDescontoBilheteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PacoteDescontoBilhete entidad) {
		entidad.setActivo(false);
		entidad.setFecmodif(new Date());
		// Calls actualizacion on this same instance, so Spring's proxy is not involved. The work
		// runs inside the transaction that borrar opened, and fecmodif is set a second time there.
		actualizacion(entidad);
	}

	@Override
	public List<PacoteDescontoBilhete> obtenerTodos(Integer pacoteId) {
		// An overload that lists only the records of the given package id.
		return pacoteDescontoBilheteDAO.obtenerTodos(pacoteId);
	}
}
