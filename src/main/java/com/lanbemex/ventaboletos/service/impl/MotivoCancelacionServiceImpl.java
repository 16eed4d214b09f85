/*
 * Spring service for MotivoCancelacion records that forwards reads, searches and the cveSistema
 * lookup to the DAO. Each write stamps the logged user's id, the current time and the active flag
 * before running under @Transactional. Removal is an update that clears the flag.
 * validaMotivoCancelacionConstante compares the record id with a fixed threshold.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MotivoCancelacionDAO;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("motivoCancelacionService")
public class MotivoCancelacionServiceImpl implements MotivoCancelacionService {

	@Autowired
	private MotivoCancelacionDAO motivoCancelacionDAO;
	
	/**
	 * Threshold for validaMotivoCancelacionConstante: ids at or below 35 yield false.
	 */
	public final static Integer MAX_CONS_MOV_CANCEL = 35;

	@Override
	public List<MotivoCancelacion> obtenerTodos() {
		return motivoCancelacionDAO.obtenerTodos();
	}

	@Override
	public MotivoCancelacion obtenerID(Integer id) {
		return motivoCancelacionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public MotivoCancelacion suscribir(MotivoCancelacion entidad) {
		// The user id is read from the logged user before the DAO call. A null user throws here
		// and leaves the transaction with nothing written.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return motivoCancelacionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public MotivoCancelacion actualizacion(MotivoCancelacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update sets the flag back to true, so saving an inactive record reactivates it.
		entidad.setActivo(true);
		return motivoCancelacionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MotivoCancelacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Deactivation goes through actualizacion with activo false instead of a delete.
		entidad.setActivo(false);
		motivoCancelacionDAO.actualizacion(entidad);
	}

	@Override
	public List<MotivoCancelacion> buscar(String descmotivo, String tipomotivo) {
		return motivoCancelacionDAO.buscar(descmotivo, tipomotivo);
	}

	@Override
	public List<MotivoCancelacion> obtenerTodosTipoMotivoB() {
		return motivoCancelacionDAO.obtenerTodosTipoMotivoB();
	}

	@Override
	public List<MotivoCancelacion> obtenerTodosEspecificos(Integer[] motivos) {
		return motivoCancelacionDAO.obtenerTodosEspecificos(motivos);
	}

	@Override
	public boolean validaMotivoCancelacionConstante(MotivoCancelacion motivoCancelacion) {
		// The comparison unboxes the id, so a record without an id throws NullPointerException.
		// For example, id 10 returns false and id 40 returns true.
		if(motivoCancelacion.getMotivocancelacionId() <= MAX_CONS_MOV_CANCEL) {
			return false;
		}else {
			return true;
		}
	}
	
	@Override
	public MotivoCancelacion findByCveSistema(String cveSistema) {
		// The key is passed through unchanged. This layer adds no null check on the key or on the
		// returned record.
		return motivoCancelacionDAO.findByCveSistema(cveSistema);
	}
}
