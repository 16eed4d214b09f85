/*
 * Service for restriction exception settings. Reads go straight to the DAO. The transactional
 * writes stamp the logged-in user id, the current time and the active flag on the passed entity
 * before calling the DAO, and borrar does a soft delete as an update that sets the flag to false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoExcecaoDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoExcecao;
import com.lanbemex.ventaboletos.service.ConfRestricaoExcecaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("confRestricaoExcecaoService")
public class ConfRestricaoExcecaoServiceImpl implements ConfRestricaoExcecaoService {


	@Autowired
	private ConfRestricaoExcecaoDAO confRestricaoExcecaoDAO;

	@Override
	public List<ConfRestricaoExcecao> obtenerTodos() {
		return confRestricaoExcecaoDAO.obtenerTodos();
	}

	@Override
	public ConfRestricaoExcecao obtenerID(Integer id) {
		return confRestricaoExcecaoDAO.obtenerID(id);
	}

	/**
	 * The stamps change the caller's entity before the DAO runs, and the DAO's result is returned.
	 */
	@Override
	@Transactional
	public ConfRestricaoExcecao suscribir(ConfRestricaoExcecao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return confRestricaoExcecaoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConfRestricaoExcecao actualizacion(ConfRestricaoExcecao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return confRestricaoExcecaoDAO.actualizacion(entidad);
	}

	/**
	 * Nothing is removed; the update leaves the row with the active flag false.
	 */
	@Override
	@Transactional
	public void borrar(ConfRestricaoExcecao entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		confRestricaoExcecaoDAO.actualizacion(entidad);
	}



}
