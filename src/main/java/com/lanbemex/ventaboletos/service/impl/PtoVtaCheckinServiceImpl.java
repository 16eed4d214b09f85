/*
 * Service for PtoVtaCheckin records that mostly forwards to PtoVtaCheckinDAO. Only borrar adds
 * logic: it sets activo FALSE, the logged-in user's id and the current time, then saves through
 * the DAO's actualizacion. suscribir and actualizacion store the entity exactly as given, so the
 * caller must fill usuarioId, fecmodif and activo.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtoVtaCheckinDAO;
import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;
import com.lanbemex.ventaboletos.service.PtoVtaCheckinService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptoVtaCheckinService")
public class PtoVtaCheckinServiceImpl implements PtoVtaCheckinService {

	/**
	 * The field name does not match its type; it holds the PtoVtaCheckinDAO used by every method.
	 */
	@Autowired
	private PtoVtaCheckinDAO ptovtaEmpresaBloqueadaServiceDAO;

	@Override
	public List<PtoVtaCheckin> obtenerTodos() {
		return ptovtaEmpresaBloqueadaServiceDAO.obtenerTodos();
	}

	@Override
	public PtoVtaCheckin obtenerID(Integer id) {
		return ptovtaEmpresaBloqueadaServiceDAO.obtenerID(id);
	}

	@Transactional(readOnly = false)
	@Override
	public PtoVtaCheckin suscribir(PtoVtaCheckin e) {
		// No audit fields are set here, unlike borrar.
		return ptovtaEmpresaBloqueadaServiceDAO.suscribir(e);
	}

	@Transactional(readOnly = false)
	@Override
	public PtoVtaCheckin actualizacion(PtoVtaCheckin e) {
		return ptovtaEmpresaBloqueadaServiceDAO.actualizacion(e);
	}

	@Transactional(readOnly = false)
	@Override
	public void borrar(PtoVtaCheckin e) {
		// Soft delete: the record is updated with activo FALSE, not removed.
		e.setActivo(Boolean.FALSE);
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		ptovtaEmpresaBloqueadaServiceDAO.actualizacion(e);
	}

}
