/*
 * Spring service bean for TipoOcupacion records over a single DAO. Saves stamp the user, the time
 * and activo=true, while borrar stamps activo=false and saves through actualizacion rather than
 * deleting. Searches come in three forms: by description, by description plus key, and by key
 * alone. The one-argument buscar is routed through the two-argument one.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoOcupacionDAO;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.service.TipoOcupacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoOcupacionService")
public class TipoOcupacionServiceImpl implements TipoOcupacionService {

	@Autowired
	private TipoOcupacionDAO tipoOcupacionDAO;

	@Override
	public List<TipoOcupacion> obtenerTodos() {
		return tipoOcupacionDAO.obtenerTodos();
	}

	/**
	 * Identifiers here are Short rather than Integer as in the sibling services, so callers must
	 * pass a Short.
	 */
	@Override
	public TipoOcupacion obtenerID(Short id) {
		return tipoOcupacionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoOcupacion suscribir(TipoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return tipoOcupacionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoOcupacion actualizacion(TipoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return tipoOcupacionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoOcupacion entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		
		tipoOcupacionDAO.actualizacion(entidad);
		
	}

	@Override
	public List<TipoOcupacion> buscar(String desctipo) {
		// A null key is passed on, so the DAO's buscar decides what an absent cvetipoocupacion
		// filters.
		return buscar(desctipo, null);
	}

	@Override
	public List<TipoOcupacion> buscar(String desctipo, String cvetipoocupacion) {
		return tipoOcupacionDAO.buscar(desctipo, cvetipoocupacion);
	}

	@Override
	public List<TipoOcupacion> buscarClave(String cvetipoocupacion) {
		// Looks up by key only, with no description filter.
		return tipoOcupacionDAO.buscarClave(cvetipoocupacion);
	}
}
