/*
 * Service layer for bus seat-diagram detail rows. Reads go straight to the DAO, while the three
 * write methods stamp the current user's id, the current time and the active flag on the entity
 * before handing it over. Deletion is logical: it is done as an update with the flag cleared.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DetDiagramaAutobusDAO;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.service.DetDiagramaAutobusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("detDiagramaAutobusService")
public class DetDiagramaAutobusServiceImpl implements DetDiagramaAutobusService {
	
	@Autowired
	private DetDiagramaAutobusDAO detDiagramaAtuobusDAO;

	@Override
	public List<DetDiagramaAutobus> obtenerTodos() {
		return detDiagramaAtuobusDAO.obtenerTodos();
	}
	
	@Override
	public DetDiagramaAutobus obtenerID(Short id) {
		return detDiagramaAtuobusDAO.obtenerID(id);
	}
	
	/**
	 * Precondition: a user must be logged in, because its id is read without a null check. The
	 * entity passed in is changed in place and then given to the DAO, and the DAO's result is
	 * returned.
	 */
	@Override
	@Transactional
	public DetDiagramaAutobus suscribir(DetDiagramaAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return detDiagramaAtuobusDAO.suscribir(entidad);
	}
	
	@Override
	@Transactional
	public DetDiagramaAutobus actualizacion(DetDiagramaAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return detDiagramaAtuobusDAO.actualizacion(entidad);
	}
	
	/**
	 * Keeps the row. It is saved through the DAO's update call with the active flag set to false
	 * instead of being removed.
	 */
	@Override
	@Transactional
	public void borrar(DetDiagramaAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		detDiagramaAtuobusDAO.actualizacion(entidad);		
	}

	@Override
	public DetDiagramaAutobus obtenerPorDiagramaAutobusAsiento(Integer diagramaAutobusId,
			String numAsiento) {
		return detDiagramaAtuobusDAO.obtenerPorDiagramaAutobusAsiento(diagramaAutobusId, numAsiento);
	}
	
}
