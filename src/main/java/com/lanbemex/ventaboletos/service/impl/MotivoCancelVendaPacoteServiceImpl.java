/*
 * Spring service for MotivoCancelVendaPacote records. Lookups and searches are passed straight to
 * the DAO. Inserts, updates and deletes first stamp the logged user's id, the current time and the
 * active flag, then run under @Transactional. Deleting is an update that sets the flag to false.
 * validaMotivoCancelVendaPacoteConstante splits records by comparing their id with
 * MAX_CONS_MOV_CANCEL.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MotivoCancelVendaPacoteDAO;
import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;
import com.lanbemex.ventaboletos.service.MotivoCancelVendaPacoteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("motivoCancelVendaPacoteService")
public class MotivoCancelVendaPacoteServiceImpl implements MotivoCancelVendaPacoteService {
	
	@Autowired
	private MotivoCancelVendaPacoteDAO motivoCancelVendaPacoteDAO;
	
	/**
	 * Ids up to and including this value make validaMotivoCancelVendaPacoteConstante return false.
	 */
	public final static Integer MAX_CONS_MOV_CANCEL = 35;

	@Override
	public List<MotivoCancelVendaPacote> obtenerTodos() {
		return motivoCancelVendaPacoteDAO.obtenerTodos();
	}

	@Override
	public MotivoCancelVendaPacote obtenerID(Integer id) {
		return motivoCancelVendaPacoteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public MotivoCancelVendaPacote suscribir(MotivoCancelVendaPacote entidad) {
		// If getUsuarioLogado returns null, the chained call throws NullPointerException before
		// the DAO is reached, so nothing is written.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return motivoCancelVendaPacoteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public MotivoCancelVendaPacote actualizacion(MotivoCancelVendaPacote entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Setting true on every update reactivates a record earlier marked inactive by borrar.
		entidad.setActivo(true);
		return motivoCancelVendaPacoteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MotivoCancelVendaPacote entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// There is no delete call. The entity is updated with activo false and stays in storage as
		// far as this layer is concerned.
		entidad.setActivo(false);
		motivoCancelVendaPacoteDAO.actualizacion(entidad);
	}

	@Override
	public List<MotivoCancelVendaPacote> buscar(String descmotivocancel, String tipomotivocancel) {
		return motivoCancelVendaPacoteDAO.buscar(descmotivocancel, tipomotivocancel);
	}

	@Override
	public List<MotivoCancelVendaPacote> obtenerTodosTipoMotivoCancel() {
		return motivoCancelVendaPacoteDAO.obtenerTodosTipoMotivoCancel();
	}
	
	@Override
	public List<MotivoCancelVendaPacote> obtenerTodosEspecificos(Integer[] motivos) {
		// The motivos array is handed over as received, with no null or empty check in this layer.
		return motivoCancelVendaPacoteDAO.obtenerTodosEspecificos(motivos);

	}

	@Override
	public boolean validaMotivoCancelVendaPacoteConstante(MotivoCancelVendaPacote motivoCancelVendaPacote) {
		// The Integer id is unboxed for the comparison, so a null id throws NullPointerException.
		// Id 35 gives false and id 36 gives true.
		if (motivoCancelVendaPacote.getMotivocancelvendapacoteId() <= MAX_CONS_MOV_CANCEL) {
			return false;
		} else {
			return true;
		}
	}

	

	

}
