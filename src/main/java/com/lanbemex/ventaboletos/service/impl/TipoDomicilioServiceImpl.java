/*
 * Service layer for TipoDomicilio records. Reads and the two searches delegate to
 * TipoDomicilioDAO. Writes run in a Spring transaction after stamping the logged-in user's id, the
 * current time and the activo flag. borrar keeps the row and saves it through the DAO update with
 * activo false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoDomicilioDAO;
import com.lanbemex.ventaboletos.entidad.TipoDomicilio;
import com.lanbemex.ventaboletos.service.TipoDomicilioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoDomicilioService")
public class TipoDomicilioServiceImpl implements TipoDomicilioService {

	@Autowired
	private TipoDomicilioDAO tipoDomicilioDAO;
	
	@Override
	public List<TipoDomicilio> obtenerTodos() {
		return tipoDomicilioDAO.obtenerTodos();
	}

	@Override
	public TipoDomicilio obtenerID(Integer id) {
		return tipoDomicilioDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoDomicilio suscribir(TipoDomicilio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoDomicilioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoDomicilio actualizacion(TipoDomicilio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoDomicilioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoDomicilio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Logical delete: the record stays stored and only its activo flag changes to false.
		entidad.setActivo(Boolean.FALSE);
		tipoDomicilioDAO.actualizacion(entidad);		
	}

	@Override
	public List<TipoDomicilio> buscar(String desctipo,
			String cvetipodomicilio){
		return tipoDomicilioDAO.buscar(desctipo, cvetipodomicilio);
	}

	@Override
	public List<TipoDomicilio> buscarClave(String cvetipodomicilio) {
		return this.tipoDomicilioDAO.buscarClave(cvetipodomicilio);	
	}

}
