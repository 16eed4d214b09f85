/*
 * Wraps ModuloDAO for modules. Reads go straight to the DAO. Each write first stamps the entity
 * with the logged-in user's id, the current time and the activo flag, then hands it to the DAO.
 * Deleting reuses the DAO update with activo set to false, so the row stays in the table.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ModuloDAO;
import com.lanbemex.ventaboletos.entidad.Modulo;
import com.lanbemex.ventaboletos.service.ModuloService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Module service that fills the audit fields on every write; deleting marks the module
 * inactive.
 */
@Service("moduloService")
public class ModuloServiceImpl implements ModuloService {

	@Autowired
	private ModuloDAO moduloDAO;

	@Override
	public List<Modulo> obtenerTodos() {
		return moduloDAO.obtenerTodos();
	}

	@Override
	public Modulo obtenerID(Integer id) {
		return moduloDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Modulo suscribir(Modulo entidad) {
		// The user id comes from UsuarioLogado.getUsuarioLogado(), so a logged-in user must be set
		// in the current context before any write. The audit fields are written onto the entity
		// the caller passed in.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return moduloDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Modulo actualizacion(Modulo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating also sets activo to true, so saving a module that was marked inactive makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);
		return moduloDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Modulo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// No row is removed: the module is written through actualizacion with activo false, and
		// the user and time of the deletion are recorded.
		entidad.setActivo(Boolean.FALSE);
		moduloDAO.actualizacion(entidad);
	}

	@Override
	public List<Modulo> buscar(String descricaoModulo) {
		return moduloDAO.buscar(descricaoModulo);
	}
}
