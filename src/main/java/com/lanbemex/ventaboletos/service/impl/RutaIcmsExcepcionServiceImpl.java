/*
 * Stores RutaIcmsExcepcion records through its DAO with transactional writes. Each create, update
 * and delete first sets the active flag, the current time and the logged-in user's id. Delete sets
 * the flag to false and saves through actualizacion, so records are marked inactive rather than
 * removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RutaIcmsExcepcionDAO;
import com.lanbemex.ventaboletos.entidad.RutaIcmsExcepcion;
import com.lanbemex.ventaboletos.service.RutaIcmsExcepcionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rutaIcmsExcepcionService")
public class RutaIcmsExcepcionServiceImpl implements RutaIcmsExcepcionService {
	@Autowired
	private RutaIcmsExcepcionDAO rutaIcmsExcepcionDAO;

	@Override
	public List<RutaIcmsExcepcion> obtenerTodos() {
		return rutaIcmsExcepcionDAO.obtenerTodos();
	}

	@Override
	public RutaIcmsExcepcion obtenerID(Integer id) {
		return rutaIcmsExcepcionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public RutaIcmsExcepcion suscribir(RutaIcmsExcepcion entidad) {
		// A new record always starts active, and callers need not fill the flag, date or user
		// themselves.
		entidad.setActivo(true);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		return rutaIcmsExcepcionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RutaIcmsExcepcion actualizacion(RutaIcmsExcepcion entidad) {
		// Updating also sets activo to true, so saving an inactive record through this method
		// makes it active again.
		entidad.setActivo(true);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		return rutaIcmsExcepcionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(RutaIcmsExcepcion entidad) {
		entidad.setActivo(false);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

		// Saved as an update, so the row stays in the table with activo false.
		rutaIcmsExcepcionDAO.actualizacion(entidad);
	}

}
