/*
 * Spring service bean for TipoIdentificacion records that forwards each call to
 * TipoIdentificacionDAO without touching the argument. Unlike the stamping services here, it sets
 * no user id, modification time or activo flag. Write methods only add a Spring transaction around
 * the DAO call, and buscarPorNome passes a name string to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoIdentificacionDAO;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoIdentificacionService")
public class TipoIdentificacionServiceImpl implements TipoIdentificacionService {

	@Autowired
	private TipoIdentificacionDAO tipoIdentificacionDAO;

	@Override
	public List<TipoIdentificacion> obtenerTodos() {
		return tipoIdentificacionDAO.obtenerTodos();
	}

	@Override
	public TipoIdentificacion obtenerID(Integer id) {
		return tipoIdentificacionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoIdentificacion suscribir(TipoIdentificacion tipoDocumento) {
		// The caller must fill any audit fields itself, because whatever the entity holds is
		// handed to the DAO as is.
		return tipoIdentificacionDAO.suscribir(tipoDocumento);
	}

	@Override
	@Transactional
	public void borrar(TipoIdentificacion tipoDocumento) {
		tipoIdentificacionDAO.borrar(tipoDocumento);
	}

	@Override
	@Transactional
	public TipoIdentificacion actualizacion(TipoIdentificacion tipoDocumento) {
		return tipoIdentificacionDAO.actualizacion(tipoDocumento);
	}

	@Override
	public TipoIdentificacion buscarPorNome(String descTipoDoc) {
		return tipoIdentificacionDAO.buscarPorNome(descTipoDoc);
	}

	
}
