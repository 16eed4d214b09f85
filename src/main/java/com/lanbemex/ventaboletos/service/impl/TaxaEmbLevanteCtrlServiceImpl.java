/*
 * Spring service for TaxaEmbLevanteCtrl records. Reads pass straight to TaxaEmbLevanteCtrlDAO, and
 * each write first stamps the logged-in user's id, the current time and the activo flag. borrar is
 * a soft delete that saves the entity through the DAO update with activo false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TaxaEmbLevanteCtrlDAO;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;
import com.lanbemex.ventaboletos.service.TaxaEmbLevanteCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("taxaEmbLevanteCtrlService")
public class TaxaEmbLevanteCtrlServiceImpl implements TaxaEmbLevanteCtrlService {

	@Autowired
	private TaxaEmbLevanteCtrlDAO taxaEmbLevanteCtrlDAO;
	
	@Override
	public List<TaxaEmbLevanteCtrl> obtenerTodos() {
		return taxaEmbLevanteCtrlDAO.obtenerTodos();
	}

	@Override
	public TaxaEmbLevanteCtrl obtenerID(Integer id) {
		return taxaEmbLevanteCtrlDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TaxaEmbLevanteCtrl suscribir(TaxaEmbLevanteCtrl entidad) {
		// Needs a logged-in user, because getUsuarioId is called on the result of
		// getUsuarioLogado.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return taxaEmbLevanteCtrlDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TaxaEmbLevanteCtrl actualizacion(TaxaEmbLevanteCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updates always set activo TRUE, so updating a soft-deleted record reactivates it.
		entidad.setActivo(Boolean.TRUE);
		return taxaEmbLevanteCtrlDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TaxaEmbLevanteCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Uses actualizacion, so the row is kept and only flagged inactive, with the remover's
		// audit data.
		taxaEmbLevanteCtrlDAO.actualizacion(entidad);
	}

}
