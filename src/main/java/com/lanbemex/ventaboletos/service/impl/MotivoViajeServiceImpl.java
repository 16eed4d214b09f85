/*
 * Spring service for MotivoViaje records that forwards lookups to the DAO. Before each
 * transactional write, it stamps the logged user's id, the current time and the active flag.
 * Borrar deactivates through an update instead of deleting.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MotivoViajeDAO;
import com.lanbemex.ventaboletos.entidad.MotivoViaje;
import com.lanbemex.ventaboletos.service.MotivoViajeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("motivoViajeService")
public class MotivoViajeServiceImpl implements MotivoViajeService {
	
	@Autowired
	private MotivoViajeDAO motivoViajeDAO;

	@Override
	public List<MotivoViaje> obtenerTodos() {
		return motivoViajeDAO.obtenerTodos();
	}

	@Override
	public MotivoViaje obtenerID(Integer id) {
		return motivoViajeDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public MotivoViaje suscribir(MotivoViaje entidad) {
		// Audit fields are filled before the DAO call. A null logged user throws here and nothing
		// is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return motivoViajeDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public MotivoViaje actualizacion(MotivoViaje entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Each update sets activo to true, which reactivates a record that borrar had turned off.
		entidad.setActivo(true);
		return motivoViajeDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MotivoViaje entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The record is updated with activo false rather than deleted.
		entidad.setActivo(false);
		motivoViajeDAO.actualizacion(entidad);
	}

}
