/*
 * Service layer for TipoCorte records. Lookups and the description search delegate to
 * TipoCorteDAO. Writes run in a Spring transaction after the entity is stamped with the logged-in
 * user's id, the current time and its activo flag. Removal is a logical delete done through the
 * DAO update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoCorteDAO;
import com.lanbemex.ventaboletos.entidad.TipoCorte;
import com.lanbemex.ventaboletos.service.TipoCorteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoCorteService")
public class TipoCorteServiceImpl implements TipoCorteService {

	@Autowired
	private TipoCorteDAO tipoCorteDAO;
	
	@Override
	public List<TipoCorte> obtenerTodos() {
		return tipoCorteDAO.obtenerTodos();
	}

	@Override
	public TipoCorte obtenerID(Integer id) {
		return tipoCorteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoCorte suscribir(TipoCorte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Each write takes a fresh current moment as its modification time; no Date is shared
		// between calls.
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoCorteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoCorte actualizacion(TipoCorte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoCorteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoCorte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		tipoCorteDAO.actualizacion(entidad);		
	}

	@Override
	public List<TipoCorte> buscar(String desctipo) {
		return tipoCorteDAO.buscar(desctipo);
	}

}
