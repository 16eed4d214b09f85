/*
 * Spring service for courtesy beneficiaries over CortesiaBeneficiarioDAO, with reads passed
 * through and each write in a transaction. Every write stamps the logged user's id and the current
 * time. suscribir and actualizacion force the entity active. borrar clears the flag and saves
 * through the DAO update, so deleted beneficiaries stay stored as inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CortesiaBeneficiarioDAO;
import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;
import com.lanbemex.ventaboletos.service.CortesiaBeneficiarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cortesiaBeneficiarioService")
public class CortesiaBeneficiarioServiceImpl implements CortesiaBeneficiarioService{
	@Autowired
	private CortesiaBeneficiarioDAO cortesiaBeneficiarioDAO;

	@Override
	public List<CortesiaBeneficiario> obtenerTodos() {
		return cortesiaBeneficiarioDAO.obtenerTodos();
	}

	@Override
	public CortesiaBeneficiario obtenerID(Integer id) {
		return cortesiaBeneficiarioDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CortesiaBeneficiario suscribir(CortesiaBeneficiario entidad) {
		// Requires a logged-in user; the caller's object itself receives the audit values.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return cortesiaBeneficiarioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CortesiaBeneficiario actualizacion(
			CortesiaBeneficiario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// Always saved active, so an update also undoes an earlier soft delete.
		return cortesiaBeneficiarioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(CortesiaBeneficiario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// No physical delete is issued; the inactive flag marks the removal.
		cortesiaBeneficiarioDAO.actualizacion(entidad);
		
	}
}
