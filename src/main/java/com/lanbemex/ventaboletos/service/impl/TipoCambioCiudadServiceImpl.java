/*
 * Service layer for TipoCambioCiudad records. Reads go straight to TipoCambioCiudadDAO. Each write
 * first stamps the current user's id, the current time and the activo flag onto the entity, then
 * hands it to the DAO. Deletion is logical: it is done as an update with activo set to false, so
 * rows are kept.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoCambioCiudadDAO;
import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;
import com.lanbemex.ventaboletos.service.TipoCambioCiudadService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoCambioCiudadService")
public class TipoCambioCiudadServiceImpl implements TipoCambioCiudadService {

	@Autowired
	private TipoCambioCiudadDAO tipoCambioCiudadDAO;
	
	@Override
	public List<TipoCambioCiudad> obtenerTodos() {
		return tipoCambioCiudadDAO.obtenerTodos();
	}

	@Override
	public TipoCambioCiudad obtenerID(Integer id) {
		return tipoCambioCiudadDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoCambioCiudad suscribir(TipoCambioCiudad entidad) {
		// Requires a logged-in user: if getUsuarioLogado() returns null, this line throws
		// NullPointerException before anything is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoCambioCiudadDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoCambioCiudad actualizacion(TipoCambioCiudad entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating always reactivates the record, so saving an entity that borrar had switched off
		// turns it back on.
		entidad.setActivo(Boolean.TRUE);
		return tipoCambioCiudadDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoCambioCiudad entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// No delete is issued; the entity goes back through the DAO update with activo false.
		tipoCambioCiudadDAO.actualizacion(entidad);
	}

}
