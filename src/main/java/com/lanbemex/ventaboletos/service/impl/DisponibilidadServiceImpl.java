/*
 * Service layer for availability records. Reads delegate to the DAO, writes stamp the user, the
 * time and the active flag, and deletion is a logical update. Only creation tolerates the absence
 * of a logged-in user, and removal by trip goes straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DisponibilidadDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Disponibilidad;
import com.lanbemex.ventaboletos.service.DisponibilidadService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("disponibilidadService")
public class DisponibilidadServiceImpl implements DisponibilidadService {
	
	@Autowired
	private DisponibilidadDAO disponibilidadDAO;

	@Override
	public List<Disponibilidad> obtenerTodos() {
		return disponibilidadDAO.obtenerTodos();
	}
	
	@Override
	public Disponibilidad obtenerID(Integer id) {
		return disponibilidadDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public Disponibilidad suscribir(Disponibilidad entidad) {
		// usuario padrao quando nao ha usuario logado
		Integer usuarioId = 1;
		// The session lookup is repeated here instead of being held in a local variable. When
		// there is no session user, the default of 1 stays.
		if(UsuarioLogado.getUsuarioLogado() != null) {
			usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
		}
		entidad.setUsuarioId(usuarioId);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return disponibilidadDAO.suscribir(entidad);
	}
	
	/**
	 * Unlike suscribir, this assumes a logged-in user and has no fallback id.
	 */
	@Override
	@Transactional
	public Disponibilidad actualizacion(Disponibilidad entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return disponibilidadDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(Disponibilidad entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		disponibilidadDAO.actualizacion(entidad);		
	}

	@Override
	public void borrarByCorrida(Corrida corrida) {
		disponibilidadDAO.borrarByCorrida(corrida);
	}
	
}
