/*
 * Wraps a DAO for connection exceptions: reads pass straight through, while each write runs in a
 * Spring transaction and first stamps the entity with the logged-in user's id, the current time
 * and an active flag. Deletion is logical, so the record is kept and marked inactive through the
 * same update path.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionExcepcionDAO;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;
import com.lanbemex.ventaboletos.service.ConexionExcepcionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionExcepcionService")
public class ConexionExcepcionServiceImpl implements ConexionExcepcionService {

	@Autowired
	private ConexionExcepcionDAO conexionExcepcionDAO;

	@Override
	public List<ConexionExcepcion> obtenerTodos() {
		return conexionExcepcionDAO.obtenerTodos();
	}

	@Override
	public List<ConexionExcepcion> obtenerConexionExcepcionsActivo(Long conexionctrlId) {
		return conexionExcepcionDAO.obtenerConexionExcepcionsActivo(conexionctrlId);
	}

	@Override
	public ConexionExcepcion obtenerID(Long id) {
		return conexionExcepcionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConexionExcepcion suscribir(ConexionExcepcion entidad) {
		// Audit fields are overwritten on every write, so any user or modification date set by the
		// caller is discarded.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conexionExcepcionDAO.suscribir(entidad);
	}
	
	@Override
	@Transactional
	public ConexionExcepcion actualizacion(ConexionExcepcion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An update always leaves the record active, so updating a record that was marked inactive
		// brings it back.
		entidad.setActivo(Boolean.TRUE);
		return conexionExcepcionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConexionExcepcion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// This is a soft delete: the row stays in storage with activo false and is saved through
		// the DAO's update rather than removed.
		entidad.setActivo(Boolean.FALSE);
		conexionExcepcionDAO.actualizacion(entidad);
	}

}
