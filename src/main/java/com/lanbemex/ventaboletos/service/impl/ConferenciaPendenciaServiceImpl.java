/*
 * Service for pending conference records that delegates to the DAO, with suscribir acting as
 * save-or-update. suscribir stamps the modification date and the logged-in user object. It then
 * inserts when the entity has no id yet and updates it otherwise. actualizacion and borrar pass
 * the entity to the DAO without setting these audit fields.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConferenciaPendenciaDAO;
import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;
import com.lanbemex.ventaboletos.service.ConferenciaPendenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conferenciaPendenciaService")
public class ConferenciaPendenciaServiceImpl implements ConferenciaPendenciaService {
	
	@Autowired
	ConferenciaPendenciaDAO conferenciaPendenciaDAO;

	@Override
	public List<ConferenciaPendencia> obtenerTodos() {
		
		return conferenciaPendenciaDAO.obtenerTodos();
	}

	@Override
	public ConferenciaPendencia obtenerID(Integer id) {
		
		return conferenciaPendenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConferenciaPendencia suscribir(ConferenciaPendencia entidad) {

		entidad.setFecmodif(new Date());
		entidad.setUsuario(UsuarioLogado.getUsuarioLogado());
		
		// A null id marks a new record, so callers can use suscribir both to create a record and
		// to save edits to an existing one.
		if(entidad.getConferenciapendenciaId() == null) {
			return conferenciaPendenciaDAO.suscribir(entidad);
		}
		
		return conferenciaPendenciaDAO.actualizacion(entidad);
	}

	@Override
	public ConferenciaPendencia actualizacion(ConferenciaPendencia entidad) {
		
		return conferenciaPendenciaDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(ConferenciaPendencia entidad) {
		
		conferenciaPendenciaDAO.borrar(entidad);
	}

}
