/*
 * Manages Via records through the DAO, stamping each write with the logged-in user's id and the
 * current time. Deletion is logical: it first refuses any Via still referenced by tramo records,
 * then saves the entity marked inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.dao.ViaDAO;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("viaService")
public class ViaServiceImpl implements ViaService {

	@Autowired
	private ViaDAO viaDAO;
	@Autowired
	private TramoDAO tramoDAO;
	

	@Override
	public List<Via> obtenerTodos() {
		return viaDAO.obtenerTodos();
	 }

	@Override
	public Via obtenerID(Integer id) {
		return viaDAO.obtenerID(id);
	 }

    @Override
    @Transactional
    public Via suscribir(Via entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return viaDAO.suscribir(entidad);
    }

	@Override
	@Transactional
	public Via actualizacion(Via entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return viaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
    public void borrar(Via entidad) throws RegistroConDependenciaException {
		
		// Counts the tramo rows whose via property equals this entity. One match is enough to
		// block the delete; for example, a count of 2 throws before any field of the entity is
		// changed.
		long registros = tramoDAO.count("via", entidad);
		if (registros > 0){
			throw new RegistroConDependenciaException();
		}
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// This is a soft delete through an update: the row stays, and only its flag and audit
		// fields change.
		viaDAO.actualizacion(entidad);
    }

	@Override
	public List<Via> buscar(String nombvia) {
		return viaDAO.buscar(nombvia);
	}

}
