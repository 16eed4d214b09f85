/*
 * Service layer for divisions. Reads delegate to the DAO, and each write stamps the logged-in
 * user's id, the current time and the active flag before persisting. Writes run inside a Spring
 * transaction when called through the bean proxy.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DivisionDAO;
import com.lanbemex.ventaboletos.entidad.Division;
import com.lanbemex.ventaboletos.service.DivisionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("divisionService")
public class DivisionServiceImpl implements DivisionService {
	
	@Autowired
	private DivisionDAO divisionDAO;

	@Override
	public List<Division> obtenerTodos() {
		return divisionDAO.obtenerTodos();
	}
	
	@Override
	public Division obtenerID(Integer id) {
		return divisionDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public Division suscribir(Division entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return divisionDAO.suscribir(entidad);
	}
	
	/**
	 * Forces the active flag to true, so updating an inactive division through this method
	 * reactivates it.
	 */
	@Override
	@Transactional
	public Division actualizacion(Division entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return divisionDAO.actualizacion(entidad);
	}
	
	/**
	 * Logical delete: the row is updated with the flag set to false rather than removed, which is
	 * why this calls the DAO's update method.
	 */
	@Override
	@Transactional
	public void borrar(Division entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		divisionDAO.actualizacion(entidad);		
	}
	
}
