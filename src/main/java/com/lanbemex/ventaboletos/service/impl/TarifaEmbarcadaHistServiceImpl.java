/*
 * Persists history rows for embarked fares through TarifaEmbarcadaHistDAO and stamps audit fields
 * before each write. Every write method sets the logged-in user's id, the current time as fecmodif
 * and the activo flag on the entity it is given, then hands it to the DAO. Reads go straight to
 * the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaEmbarcadaHistDAO;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcadaHist;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaHistService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaEmbarcadaHistService")
public class TarifaEmbarcadaHistServiceImpl implements TarifaEmbarcadaHistService {

	@Autowired
	private TarifaEmbarcadaHistDAO tarifaEmbarcadaHistDAO;
	
	@Override
	public List<TarifaEmbarcadaHist> obtenerTodos() {
		return tarifaEmbarcadaHistDAO.obtenerTodos();
	}

	@Override
	public TarifaEmbarcadaHist obtenerID(Integer id) {
		return tarifaEmbarcadaHistDAO.obtenerID(id);
	}

	/**
	 * TarifaEmbarcadaServiceImpl calls this for each fare change. It overwrites whatever user,
	 * time and active flag the caller copied in, so rows inserted here are always saved with
	 * activo true.
	 */
	@Override
	@Transactional
	public TarifaEmbarcadaHist suscribir(TarifaEmbarcadaHist entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return tarifaEmbarcadaHistDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarifaEmbarcadaHist actualizacion(TarifaEmbarcadaHist entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return tarifaEmbarcadaHistDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarifaEmbarcadaHist entidad) {
		// The entity is marked inactive before the DAO borrar call, so the DAO always receives
		// activo false along with a fresh user and time.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		tarifaEmbarcadaHistDAO.borrar(entidad);
	}
	
}
