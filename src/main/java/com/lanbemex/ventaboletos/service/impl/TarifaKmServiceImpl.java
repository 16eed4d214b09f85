/*
 * Reads and writes per-kilometre fare rows through TarifaKmDAO, including a lookup filtered by
 * OrgaoConcedente and ClaseServicio. Insert and delete stamp the logged-in user, the current time
 * and the activo flag before delegating. Update delegates without changing anything.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaKmDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TarifaKm;
import com.lanbemex.ventaboletos.service.TarifaKmService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaKmService")
public class TarifaKmServiceImpl implements TarifaKmService {

	@Autowired
	private TarifaKmDAO tarifaKmDAO;
	
	/**
	 * Forwards both filters unchanged; the query itself, including how it treats null arguments,
	 * is in the DAO.
	 */
	@Override
	public List<TarifaKm> buscarPorOrgaoAndClasse(OrgaoConcedente organoConcedente, ClaseServicio classe) {
		return tarifaKmDAO.buscarPorOrgaoAndClasse(organoConcedente, classe);
	}

	@Override
	public List<TarifaKm> obtenerTodos() {
		return tarifaKmDAO.obtenerTodos();
	}

	@Override
	public TarifaKm obtenerID(Integer id) {
		return tarifaKmDAO.obtenerID(id);
	}

	/**
	 * Unlike suscribir and borrar, this method stamps no audit fields, so fecmodif, usuarioId and
	 * activo keep whatever values the caller supplied.
	 */
	@Override
	@Transactional
	public TarifaKm actualizacion(TarifaKm entidad) {
		return tarifaKmDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public TarifaKm suscribir(TarifaKm entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return tarifaKmDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarifaKm entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The entity reaches the DAO borrar already marked inactive.
		entidad.setActivo(false);
		tarifaKmDAO.borrar(entidad);
	}
	
}
