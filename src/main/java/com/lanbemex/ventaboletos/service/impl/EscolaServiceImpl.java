/*
 * Handles Escola records through the DAO field named EscolaDAO. Lookups by id, and by name and
 * city, pass through, and writes stamp the logged-in user and the current time. suscribir and
 * actualizacion set activo to true, while borrar keeps the row and sets activo to false through
 * actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EscolaDAO;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Escola;
import com.lanbemex.ventaboletos.service.EscolaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("escolaService")
public class EscolaServiceImpl implements EscolaService{

	@Autowired
	private EscolaDAO EscolaDAO;

	@Override
	public List<Escola> obtenerTodos() {
		return EscolaDAO.obtenerTodos();
	}

	@Override
	public Escola obtenerID(Integer id) {
		return EscolaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public Escola suscribir(Escola entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return EscolaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public Escola actualizacion(Escola entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return EscolaDAO.actualizacion(entidad);
	}
	
	/**
	 * Deactivation reuses the DAO's actualizacion, so the row is kept. A later actualizacion,
	 * which sets activo back to true, can restore it.
	 */
	@Override
	@Transactional
	public void borrar(Escola entidad) throws RegistroConDependenciaException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		EscolaDAO.actualizacion(entidad);
	}

	/**
	 * Filters by school name and city; both are handed to the DAO exactly as given.
	 */
	@Override
	public List<Escola> buscar(String nombEscola, Ciudad ciudad) {		
		return EscolaDAO.buscar(nombEscola, ciudad);
	}
	
}
