/*
 * Reads and writes authorizations through the DAO, stamping each write with the logged-in user's
 * id and the current time. Creating and updating mark the record active. borrar instead marks it
 * inactive and saves it as an update, so nothing is physically deleted.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AutorizacionDAO;
import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.service.AutorizacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("autorizacionService")
public class AutorizacionServiceImpl implements AutorizacionService {

	@Autowired
	private AutorizacionDAO autorizacionDAO;

	@Override
	public List<Autorizacion> obtenerTodos() {
		return autorizacionDAO.obtenerTodos();
	}

	@Override
	public Autorizacion obtenerID(Integer id) {
		return autorizacionDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public Autorizacion suscribir(Autorizacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return autorizacionDAO.suscribir(entidad);  	
	}

	@Override
	@Transactional
	public Autorizacion actualizacion(Autorizacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update sets activo to TRUE, so updating a deactivated authorization makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);
		return autorizacionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Autorizacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Soft delete: the row stays, flagged inactive, through the DAO's update call.
		autorizacionDAO.actualizacion(entidad);
	}

	@Override
	public List<Autorizacion> buscar(String nombautorizacion, String descautorizacion) {
		// Search by name and description is delegated to the DAO as given.
		return autorizacionDAO.buscar(nombautorizacion, descautorizacion);
	}

}
