/*
 * Spring service for fare-by-point-of-sale-type records (TarifaTipoptovta) that sends reads
 * straight to TarifaTipoptovtaDAO. Every write first stamps the logged-in user and the current
 * time. suscribir and actualizacion set the record active. borrar is a soft delete: it saves the
 * record through the DAO's update with activo false, so the row stays in the database.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaTipoptovtaDAO;
import com.lanbemex.ventaboletos.entidad.TarifaTipoptovta;
import com.lanbemex.ventaboletos.service.TarifaTipoptovtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaTipoptovtaService")
public class TarifaTipoptovtaServiceImpl implements TarifaTipoptovtaService {

	@Autowired
	private TarifaTipoptovtaDAO tarifaTipoptovtaDAO;
	
	/**
	 * @see com.lanbemex.ventaboletos.service.TarifaTipoptovtaService#obtenerTodos()
	 */
	@Override
	public List<TarifaTipoptovta> obtenerTodos() {
		return this.tarifaTipoptovtaDAO.obtenerTodos();
	}

	/**
	 * @see com.lanbemex.ventaboletos.service.TarifaTipoptovtaService#obtenerID(java.lang.Integer)
	 */
	@Override
	public TarifaTipoptovta obtenerID(Integer id) {
		return this.tarifaTipoptovtaDAO.obtenerID(id);
	}

	/**
	 * @see com.lanbemex.ventaboletos.service.TarifaTipoptovtaService#suscribir(com.lanbemex.ventaboletos.entidad.TarifaTipoptovta)
	 */
	@Transactional
	@Override
	public TarifaTipoptovta suscribir(TarifaTipoptovta entidad) {
		// Requires a logged-in user, because getUsuarioLogado() is dereferenced without a null
		// check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return this.tarifaTipoptovtaDAO.suscribir(entidad);
	}

	/**
	 * @see com.lanbemex.ventaboletos.service.TarifaTipoptovtaService#actualizacion(com.lanbemex.ventaboletos.entidad.TarifaTipoptovta)
	 */
	@Transactional
	@Override
	public TarifaTipoptovta actualizacion(TarifaTipoptovta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating always reactivates the record, even one that was soft-deleted before.
		entidad.setActivo(true);
		return this.tarifaTipoptovtaDAO.actualizacion(entidad);
	}

	/**
	 * @see com.lanbemex.ventaboletos.service.TarifaTipoptovtaService#borrar(com.lanbemex.ventaboletos.entidad.TarifaTipoptovta)
	 */
	@Transactional
	@Override
	public void borrar(TarifaTipoptovta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		// Update instead of delete: the row stays, marked inactive, with the deleting user and
		// time.
		this.tarifaTipoptovtaDAO.actualizacion(entidad);
	}

}
