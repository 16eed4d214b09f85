/*
 * Wraps MonedaDAO for currencies with the same pattern as the other catalogue services. Reads pass
 * through unchanged. Insert, update and delete stamp the logged-in user's id and the current time
 * on the entity before calling the DAO. Delete is an update that sets activo to false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MonedaDAO;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Currency service that fills the audit fields on every write; deleting marks the currency
 * inactive.
 */
@Service("monedaService")
public class MonedaServiceImpl implements MonedaService {

	@Autowired
	private MonedaDAO monedaDAO;

	@Override
	public List<Moneda> obtenerTodos() {
		return monedaDAO.obtenerTodos();
	}

	@Override
	public Moneda obtenerID(Integer id) {
		return monedaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Moneda suscribir(Moneda entidad) {
		// The audit fields are set on the caller's object, so the caller sees the new user id and
		// date even before the DAO returns.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return monedaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Moneda actualizacion(Moneda entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Update forces activo back to true, so an update also reactivates a currency that was
		// marked inactive.
		entidad.setActivo(Boolean.TRUE);
		return monedaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Moneda entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Deletion keeps the row: only activo becomes false, written through the DAO's update.
		entidad.setActivo(Boolean.FALSE);
		monedaDAO.actualizacion(entidad);
	}

	@Override
	public List<Moneda> buscar(String nombre) {
		return monedaDAO.buscar(nombre);
	}

	/**
	 * Which currencies are left out is decided in the DAO query; this method adds no filtering.
	 */
	@Override
	public List<Moneda> obterTodosExcetoReais() {
		return monedaDAO.obterTodosExcetoReais();
	}

	/**
	 * Ordering comes from the DAO, not from this service.
	 */
	@Override
	public List<Moneda> obtenerTodosSortedByID() {
		return monedaDAO.obtenerTodosSortedByID();
	}
}
