/*
 * Delegates bank-company reads and writes to CompaniaBancariaDAO, stamping the logged-in user's id
 * and the current time on each entity it writes. Create and update both force the entity active,
 * so an update also reactivates an inactive company. Removal reloads the company and marks it, its
 * bank users and its merchants inactive, then saves only the company through the DAO's update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CompaniaBancariaDAO;
import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.entidad.MerchantBancario;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.CompaniaBancariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("companiaBancariaService")
public class CompaniaBancariaServiceImpl implements CompaniaBancariaService {
	
	@Autowired
	private CompaniaBancariaDAO companiaBancariaDAO;

	@Override
	public List<CompaniaBancaria> obtenerTodos() {
		return companiaBancariaDAO.obtenerTodos();
	}

	@Override
	public CompaniaBancaria obtenerID(Integer id) {
		return companiaBancariaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CompaniaBancaria suscribir(CompaniaBancaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return companiaBancariaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CompaniaBancaria actualizacion(CompaniaBancaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return companiaBancariaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(CompaniaBancaria entidad) {
		// Reloads by id so the user and merchant lists come from the stored record rather than
		// from the caller's object; only getCompaniabancariaId of the argument is read.
		entidad = obtenerID(entidad.getCompaniabancariaId());
		
		// Each bank user and merchant is flagged inactive in memory with the user and time stamp;
		// no separate DAO call is made for them, only the company's update below.
		for (UsuarioBancario u : entidad.getUsuarioBancarioList()) {
			u.setActivo(Boolean.FALSE);
			u.setFecmodif(Calendar.getInstance().getTime());
			u.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		}
		
		for (MerchantBancario m : entidad.getMerchantBancarioList()) {
			m.setActivo(Boolean.FALSE);
			m.setFecmodif(Calendar.getInstance().getTime());
			m.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		companiaBancariaDAO.actualizacion(entidad);
	}

	@Override
	public List<CompaniaBancaria> buscar(CompaniaBancaria companiaBancaria) {
		return companiaBancariaDAO.buscar(companiaBancaria);
	}

}
