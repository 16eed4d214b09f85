/*
 * Service for PtoVtaSeguro records built on PtoVtaSeguroDAO. Inserts and updates are written
 * exactly as the caller built them, with no audit stamping. Only borrar stamps usuarioId and
 * fecmodif itself, turning activo off and saving through actualizacion within a transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtoVtaSeguroDAO;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.service.PtoVtaSeguroService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptoVtaSeguroService")
public class PtoVtaSeguroServiceImpl implements PtoVtaSeguroService {

	@Autowired
	private PtoVtaSeguroDAO ptoVtaSeguroServiceDAO;

	@Override
	public List<PtoVtaSeguro> obtenerTodos() {
		return ptoVtaSeguroServiceDAO.obtenerTodos();
	}

	@Override
	public PtoVtaSeguro obtenerID(Integer id) {
		return ptoVtaSeguroServiceDAO.obtenerID(id);
	}

	@Transactional(readOnly = false)
	@Override
	public PtoVtaSeguro suscribir(PtoVtaSeguro e) {
		// The caller is responsible for usuarioId, fecmodif and activo on insert.
		return ptoVtaSeguroServiceDAO.suscribir(e);
	}

	@Transactional(readOnly = false)
	@Override
	public PtoVtaSeguro actualizacion(PtoVtaSeguro e) {
		return ptoVtaSeguroServiceDAO.actualizacion(e);
	}

	@Transactional(readOnly = false)
	@Override
	public void borrar(PtoVtaSeguro e) {
		// Deactivation goes through the update path, so the row stays with activo FALSE.
		e.setActivo(Boolean.FALSE);
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		ptoVtaSeguroServiceDAO.actualizacion(e);
	}

}
