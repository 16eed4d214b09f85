/*
 * Spring service for MotivoDevolucaoBilhete records. It sends lookups and searches directly to the
 * DAO and stamps the logged user's id, the current time and the active flag on every write, each
 * run under @Transactional. Borrar deactivates by updating rather than deleting.
 * validaMotivoDevolucaoBilheteConstante checks the record id against MAX_CONS_MOV_CANCEL.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MotivoDevolucaoBilheteDAO;
import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;
import com.lanbemex.ventaboletos.service.MotivoDevolucaoBilheteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("motivoDevolucaoBilheteService")
public class MotivoDevolucaoBilheteServiceImpl implements MotivoDevolucaoBilheteService {

	@Autowired
	private MotivoDevolucaoBilheteDAO motivoDevolucaoBilheteDAO;
	
	/**
	 * Same value of 35 as the cancellation services. Here it bounds MotivoDevolucaoBilhete ids in
	 * validaMotivoDevolucaoBilheteConstante.
	 */
	public final static Integer MAX_CONS_MOV_CANCEL = 35;

	@Override
	public List<MotivoDevolucaoBilhete> obtenerTodos() {
		return motivoDevolucaoBilheteDAO.obtenerTodos();
	}

	@Override
	public MotivoDevolucaoBilhete obtenerID(Integer id) {
		return motivoDevolucaoBilheteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public MotivoDevolucaoBilhete suscribir(MotivoDevolucaoBilhete entidad) {
		// A missing logged user makes this chained call throw before the DAO is reached.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return motivoDevolucaoBilheteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public MotivoDevolucaoBilhete actualizacion(MotivoDevolucaoBilhete entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update forces activo to true, so an inactive record becomes active again when
		// saved.
		entidad.setActivo(true);
		return motivoDevolucaoBilheteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MotivoDevolucaoBilhete entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The record is kept and updated with activo false rather than passed to a delete.
		entidad.setActivo(false);
		motivoDevolucaoBilheteDAO.actualizacion(entidad);
	}

	@Override
	public List<MotivoDevolucaoBilhete> buscar(String descmotivo, String tipomotivo) {
		return motivoDevolucaoBilheteDAO.buscar(descmotivo, tipomotivo);
	}

	@Override
	public List<MotivoDevolucaoBilhete> obtenerTodosTipoMotivoB() {
		return motivoDevolucaoBilheteDAO.obtenerTodosTipoMotivoB();
	}

	@Override
	public List<MotivoDevolucaoBilhete> obtenerTodosEspecificos(Integer[] motivos) {
		return motivoDevolucaoBilheteDAO.obtenerTodosEspecificos(motivos);
	}

	@Override
	public boolean validaMotivoDevolucaoBilheteConstante(MotivoDevolucaoBilhete motivoDevolucaoBilhete) {
		// Unboxing a null id throws NullPointerException. Id 35 returns false and id 36 returns
		// true.
		if(motivoDevolucaoBilhete.getMotivodevolucaobilheteId() <= MAX_CONS_MOV_CANCEL) {
			return false;
		}else {
			return true;
		}
	}
}
