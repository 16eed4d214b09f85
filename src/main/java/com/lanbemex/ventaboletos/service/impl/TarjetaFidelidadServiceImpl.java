/*
 * Spring service for TarjetaFidelidad records. Reads go straight to TarjetaFidelidadDAO, and each
 * write first stamps the logged-in user's id, the current time and the activo flag on the entity.
 * Deletion is a soft delete: the entity is saved through the DAO update with activo false, so the
 * row stays in storage.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarjetaFidelidadDAO;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidadCuenta;
import com.lanbemex.ventaboletos.service.TarjetaFidelidadService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarjetaFidelidadService")
public class TarjetaFidelidadServiceImpl implements TarjetaFidelidadService {

	@Autowired
	private TarjetaFidelidadDAO fidelidadDAO;

	@Override
	public List<TarjetaFidelidad> obtenerTodos() {
		return fidelidadDAO.obtenerTodos();
	}

	@Override
	public TarjetaFidelidad obtenerID(Integer id) {
		return fidelidadDAO.obtenerID(id);
	}

	@Override
	public TarjetaFidelidad obtenerNumTarjeta(Integer numTarjeta) {
		return fidelidadDAO.obtenerNumTarjeta(numTarjeta);
	}

	@Override
	@Transactional
	public TarjetaFidelidad suscribir(TarjetaFidelidad entidad) {
		// Requires a logged-in user, because getUsuarioId is called on the result of
		// getUsuarioLogado; a null there throws before the DAO is reached.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return fidelidadDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarjetaFidelidad actualizacion(TarjetaFidelidad entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// activo is forced to TRUE on every update, so updating a record that borrar switched off
		// makes it active again.
		entidad.setActivo(Boolean.TRUE);
		return fidelidadDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarjetaFidelidad entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Goes through actualizacion, not a delete, so the record survives with activo false and
		// the audit data of the user who removed it.
		fidelidadDAO.actualizacion(entidad);
	}

	@Override
	public List<TarjetaFidelidadCuenta> obtenerCantDesc() {
		return fidelidadDAO.obtenerCantDesc();
	}

}
