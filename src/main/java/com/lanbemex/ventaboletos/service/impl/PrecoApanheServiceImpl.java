/*
 * Transactional CRUD service for PrecoApanhe over PrecoApanheDAO. Reads and the
 * hotel/colonia/ciudad search pass straight through. Every write first stamps the logged user's id
 * and the current time. borrar sets activo false and saves through actualizacion, so deletion only
 * flags the record.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PrecoApanheDAO;
import com.lanbemex.ventaboletos.entidad.PrecoApanhe;
import com.lanbemex.ventaboletos.service.PrecoApanheService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("precoApanheService")
public class PrecoApanheServiceImpl implements PrecoApanheService {

	@Autowired
	private PrecoApanheDAO precoApanheDAO;
	
	@Override
	public List<PrecoApanhe> obtenerTodos() {
		return precoApanheDAO.obtenerTodos();
	}

	@Override
	public PrecoApanhe obtenerID(Integer id) {
		return precoApanheDAO.obtenerID(id);
	}

	/**
	 * Insert and update both force activo to true, so updating a deactivated record makes it
	 * active again.
	 */
	@Override
	@Transactional
	public PrecoApanhe suscribir(PrecoApanhe entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return precoApanheDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PrecoApanhe actualizacion(PrecoApanhe entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return precoApanheDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PrecoApanhe entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		
		entidad.setActivo(false);
		precoApanheDAO.actualizacion(entidad);
	}

	/**
	 * The three filters go to the DAO unchanged, and it decides how null or empty values match.
	 */
	@Override
	public List<PrecoApanhe> buscar(String deschotel, String desccolonia,
			String nombciudad) {
		return precoApanheDAO.buscar(deschotel, desccolonia, nombciudad);
	}
}
