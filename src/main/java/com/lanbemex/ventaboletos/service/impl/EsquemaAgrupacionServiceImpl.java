/*
 * Spring service for EsquemaAgrupacion records that passes reads and searches straight to
 * EsquemaAgrupacionDAO and stamps audit fields on each write. suscribir and actualizacion set the
 * logged-in user's id, the current time and activo true, then hand the entity to the DAO. borrar
 * is a logical delete: it stamps the same fields with activo false and saves the row through the
 * DAO's actualizacion. Only the three write methods are marked transactional.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaAgrupacionDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;
import com.lanbemex.ventaboletos.service.EsquemaAgrupacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("esquemaAgrupacionService")
public class EsquemaAgrupacionServiceImpl implements EsquemaAgrupacionService {

	@Autowired
	private EsquemaAgrupacionDAO esquemaAgrupacionDAO;

	/**
	 * Plain delegation with no audit handling or transaction annotation in this class, like the
	 * other read methods below.
	 */
	public List<EsquemaAgrupacion> obtenerTodos() {
		return esquemaAgrupacionDAO.obtenerTodos();
	}

	public EsquemaAgrupacion obtenerID(Integer id) {
		return esquemaAgrupacionDAO.obtenerID(id);
	}

	@Transactional
	public EsquemaAgrupacion suscribir(EsquemaAgrupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaAgrupacionDAO.suscribir(entidad);
	}

	@Transactional
	public EsquemaAgrupacion actualizacion(EsquemaAgrupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaAgrupacionDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(EsquemaAgrupacion entidad) {
		// With an id present, the stored row is reloaded and changed instead of the caller's
		// object, so the update applies to persisted state; an entity without an id is marked and
		// saved as passed in.
		entidad = (entidad.getEsquemaagrupacionId() == null) ? entidad :
            esquemaAgrupacionDAO.obtenerID(entidad.getEsquemaagrupacionId());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		esquemaAgrupacionDAO.actualizacion(entidad);
	}

	@Override
	public List<EsquemaAgrupacion> buscar(EsquemaAgrupacion esquemaAgrupacion) {
		return esquemaAgrupacionDAO.buscar(esquemaAgrupacion);
	}

	@Override
	public EsquemaAgrupacion obtenerByEsquemaAgrupacion(Integer esquemagrupacionId) {
		return esquemaAgrupacionDAO.obtenerByEsquemaAgrupacion(esquemagrupacionId);
	}

	public boolean buscarNumAgrupacion(Integer numagrupacion) {
		return esquemaAgrupacionDAO.buscarNumAgrupacion(numagrupacion);
	}
}
