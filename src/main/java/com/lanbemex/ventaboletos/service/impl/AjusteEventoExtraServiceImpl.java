/*
 * Wraps AjusteEventoExtraDAO with audit stamping. Reads pass straight through. Every write first
 * puts the current user from UsuarioLogado and the modification time on the entity, then sets its
 * active flag before handing it to the DAO. Deleting flips the flag to false and updates the row
 * instead of removing it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AjusteEventoExtraDAO;
import com.lanbemex.ventaboletos.entidad.AjusteEventoExtra;
import com.lanbemex.ventaboletos.service.AjusteEventoExtraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ajusteEventoExtraService")
public class AjusteEventoExtraServiceImpl implements AjusteEventoExtraService {

	@Autowired
	private AjusteEventoExtraDAO ajusteEventoExtraDAO;
	
	@Override
	public List<AjusteEventoExtra> obtenerTodos() {
		return ajusteEventoExtraDAO.obtenerTodos();
	}
	
	@Override
	public AjusteEventoExtra obtenerID(Integer id) {
		return ajusteEventoExtraDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public AjusteEventoExtra suscribir(AjusteEventoExtra entidad) {
		
		// The stamping overwrites any usuarioId, fecmodif or activo values the caller set before
		// the insert.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return ajusteEventoExtraDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public AjusteEventoExtra actualizacion(AjusteEventoExtra entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return ajusteEventoExtraDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AjusteEventoExtra entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Goes through actualizacion, so the row keeps its id and the audit fields record who
		// deactivated it and when.
		entidad.setActivo(false);
		
		ajusteEventoExtraDAO.actualizacion(entidad);
	}
	
}
