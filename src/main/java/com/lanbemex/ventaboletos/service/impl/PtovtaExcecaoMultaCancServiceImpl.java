/*
 * Service for PtovtaExcecaoMultaCanc entries that passes reads to its DAO and fills audit data on
 * writes. suscribir marks the entry active, actualizacion only refreshes the modification date and
 * user, and borrar marks it inactive and saves it through actualizacion, each within a Spring
 * transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaExcecaoMultaCancDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;
import com.lanbemex.ventaboletos.service.PtovtaExcecaoMultaCancService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptovtaExcecaoMultaCancService")
public class PtovtaExcecaoMultaCancServiceImpl implements PtovtaExcecaoMultaCancService {

	/**
	 * Package-private field that Spring fills by type.
	 */
	@Autowired
	PtovtaExcecaoMultaCancDAO ptovtaExcecaoMultaCancDAO; 
	
	@Override
	public List<PtovtaExcecaoMultaCanc> obtenerTodos() {	
		return ptovtaExcecaoMultaCancDAO.obtenerTodos();
	}

	@Override
	public PtovtaExcecaoMultaCanc obtenerID(Integer id) {
		return ptovtaExcecaoMultaCancDAO.obtenerID(id);		
	}

	@Override
	@Transactional
	public PtovtaExcecaoMultaCanc suscribir(PtovtaExcecaoMultaCanc entidad) {
		entidad.setActivo(true);
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return ptovtaExcecaoMultaCancDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PtovtaExcecaoMultaCanc actualizacion(PtovtaExcecaoMultaCanc entidad) {
		// Does not touch activo, so an update keeps whatever flag the caller's entity carries; an
		// entry that borrar deactivated stays inactive.
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return ptovtaExcecaoMultaCancDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PtovtaExcecaoMultaCanc entidad) {
		// Logical delete: the row is kept and written back with activo false through the DAO's
		// update method.
		entidad.setActivo(false);
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ptovtaExcecaoMultaCancDAO.actualizacion(entidad);
	}

	
}
