/*
 * Manages connection configuration records through ConexionConfDAO, stamping the logged-in user
 * and the current time on each single-entity write. Creation and update force activo to TRUE.
 * Removal sets it to FALSE and saves through the DAO's update. Configurations can be found by
 * control id and group number, or by their owning ConexionCtrl; ConexionCtrlServiceImpl uses the
 * latter when it removes a control.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionConfDAO;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.service.ConexionConfService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionConfService")
public class ConexionConfServiceImpl implements ConexionConfService {
	
	@Autowired
	private ConexionConfDAO conexionConfDAO;

	@Override
	public List<ConexionConf> obtenerTodos() {
		return conexionConfDAO.obtenerTodos();
	}

	@Override
	public ConexionConf obtenerID(Long id) {
		return conexionConfDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConexionConf suscribir(ConexionConf entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conexionConfDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConexionConf actualizacion(ConexionConf entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conexionConfDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConexionConf entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Saved via update, not deletion, so the row remains with activo FALSE.
		conexionConfDAO.actualizacion(entidad);
	}

	@Override
	public ConexionConf buscar(Long conexionCtrlId, Integer numgrupo) {
		return conexionConfDAO.buscar(conexionCtrlId, numgrupo);
	}

	@Override
	public List<ConexionConf> buscarPorConexionCtrl(ConexionCtrl entidad) {
		return conexionConfDAO.buscarPorConexionCtrl(entidad);
	}

	/**
	 * The bulk save hands the collection to the DAO as it is, with no user, time or activo
	 * stamping.
	 */
	@Override
	@Transactional
	public void suscribirTodos(Collection<ConexionConf> conexionesConf) {
		conexionConfDAO.suscribirTodos(conexionesConf);
	}

}
