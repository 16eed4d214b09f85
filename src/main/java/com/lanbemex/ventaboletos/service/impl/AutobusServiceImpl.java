/*
 * Handles buses (Autobus) through AutobusDAO, stamping each write with the logged-in user's id and
 * the current time inside a Spring transaction. Insert and update set activo true, while borrar
 * sets it false and saves through actualizacion, so a deleted bus remains stored as inactive.
 * buscar forwards a bus number and a seat diagram as search criteria.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AutobusDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.service.AutobusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("autobusService")
public class AutobusServiceImpl implements AutobusService {

	@Autowired
	private AutobusDAO autobusDAO;
	
	@Override
	public List<Autobus> obtenerTodos() {
		return autobusDAO.obtenerTodos();
	}

	@Override
	public Autobus obtenerID(Integer id) {
		return autobusDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Autobus suscribir(Autobus entidad) {
		// Needs a logged-in user; all three write methods here read it without a null check, so
		// calling them with none throws NullPointerException before the DAO is reached.
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return autobusDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Autobus actualizacion(Autobus entidad) {
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Update also forces activo true, so saving an inactive bus through this method
		// reactivates it.
		entidad.setActivo(Boolean.TRUE);
		return autobusDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Autobus entidad) {
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		autobusDAO.actualizacion(entidad);
	}

	@Override
	public List<Autobus> buscar(String numautobus, DiagramaAutobus diagramaAutobus) {
		return autobusDAO.buscar(numautobus, diagramaAutobus);
	}
}
