/*
 * Manages documents attached to buses (AutobusDoc) over AutobusDocDAO. Each write stamps the
 * logged-in user's id and the current time. It sets activo true on insert and update, or false on
 * delete, and delete saves the record through the DAO update instead of removing it. Reads cover
 * all documents or those belonging to one Autobus.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AutobusDocDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.AutobusDoc;
import com.lanbemex.ventaboletos.service.AutobusDocService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("autobusDocService")
public class AutobusDocServiceImpl implements AutobusDocService {

	@Autowired
	private AutobusDocDAO autobusDocDAO;

	@Override
	public List<AutobusDoc> obtenerTodos() {
		return autobusDocDAO.obtenerTodos();
	}

	@Override
	public AutobusDoc obtenerID(Integer id) {
		return autobusDocDAO.obtenerID(id);
	}

	@Override
	public List<AutobusDoc> obtenerPorAutobus(Autobus autobus) {
		return autobusDocDAO.obtenerPorAutobus(autobus);
	}

	@Override
	@Transactional
	public AutobusDoc suscribir(AutobusDoc entidad) {
		// Requires a logged-in user: getUsuarioLogado() is dereferenced without a null check, so
		// with none it throws NullPointerException and nothing is written.
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return autobusDocDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public AutobusDoc actualizacion(AutobusDoc entidad) {
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return autobusDocDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AutobusDoc entidad) {
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The record stays stored with activo false rather than being removed.
		autobusDocDAO.actualizacion(entidad);
	}
}
