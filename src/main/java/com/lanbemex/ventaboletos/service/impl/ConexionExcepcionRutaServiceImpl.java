/*
 * Manages connection route exceptions through ConexionExcepcionRutaDAO, stamping the logged-in
 * user's id and the current time on each create, update and removal. Create and update force
 * activo to TRUE. Removal sets it to FALSE and saves through the DAO's update, so the row is kept.
 * Besides lookup by id and listing all records, one query filters by a connection control id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionExcepcionRutaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcionRuta;
import com.lanbemex.ventaboletos.service.ConexionExcepcionRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionExcepcionRutaService")
public class ConexionExcepcionRutaServiceImpl implements ConexionExcepcionRutaService {
	
	@Autowired
	private ConexionExcepcionRutaDAO conexionExcepcionRutaDAO;

	@Override
	public List<ConexionExcepcionRuta> obtenerTodos() {
		return conexionExcepcionRutaDAO.obtenerTodos();
	}

	@Override
	public List<ConexionExcepcionRuta> obtenerConexionExcepcionsActivo(Long conexionctrlId) {
		return conexionExcepcionRutaDAO.obtenerConexionExcepcionsActivo(conexionctrlId);
	}

	@Override
	public ConexionExcepcionRuta obtenerID(Long id) {
		return conexionExcepcionRutaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConexionExcepcionRuta suscribir(ConexionExcepcionRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conexionExcepcionRutaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConexionExcepcionRuta actualizacion(ConexionExcepcionRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing activo to TRUE on update means a record removed by borrar becomes active again
		// if it is updated.
		entidad.setActivo(Boolean.TRUE);
		return conexionExcepcionRutaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConexionExcepcionRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Removal goes through actualizacion, so the record stays stored, flagged inactive and
		// stamped with who removed it and when.
		entidad.setActivo(Boolean.FALSE);
		conexionExcepcionRutaDAO.actualizacion(entidad);
	}

}
