/*
 * Service for TramoTiempo records that passes lookups straight to TramoTiempoDAO and stamps each
 * write with the logged-in user's id, the current time and an active flag. Inserts and updates
 * both set the record active. borrar marks it inactive and saves it with the DAO update instead of
 * deleting the row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TramoTiempoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;
import com.lanbemex.ventaboletos.service.TramoTiempoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tramoTiempoService")
public class TramoTiempoServiceImpl implements TramoTiempoService {

	@Autowired
	private TramoTiempoDAO tramoTiempoDAO;

	@Override
	public List<TramoTiempo> obtenerTodos() {
		return tramoTiempoDAO.obtenerTodos();
	}

	@Override
	public TramoTiempo obtenerID(Integer id) {
		return tramoTiempoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public TramoTiempo suscribir(TramoTiempo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tramoTiempoDAO.suscribir(entidad);
	}

	/**
	 * Sets activo to TRUE, so updating a record that borrar had deactivated makes it active again.
	 */
	@Transactional
	@Override
	public TramoTiempo actualizacion(TramoTiempo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tramoTiempoDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the user and time stamps record who deactivated it and when.
	 */
	@Transactional
	@Override
	public void borrar(TramoTiempo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		tramoTiempoDAO.actualizacion(entidad);
	}

	@Override
	public List<TramoTiempo> buscarPorTramo(Tramo tramo) {
		return tramoTiempoDAO.buscarPorTramo(tramo);
	}

	/**
	 * Overload that narrows the search to one ClaseServicio as well as the Tramo.
	 */
	@Override
	public List<TramoTiempo> buscarPorTramo(Tramo tramo, ClaseServicio clase) {
		return tramoTiempoDAO.buscarPorTramo(tramo, clase);
	}

}
