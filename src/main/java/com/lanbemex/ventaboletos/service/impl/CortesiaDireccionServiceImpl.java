/*
 * Spring service for courtesy directives over CortesiaDireccionDAO. Writes run in transactions and
 * stamp the logged user and the current time. They set the active flag to true on insert and
 * update, and to false for the soft delete that borrar saves through the DAO update. The three
 * queries forward to the DAO. pesquisar filters by brand, service class and a date range. buscar
 * and buscarFolio each take an entity as their criteria.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CortesiaDireccionDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.service.CortesiaDireccionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cortesiaDireccionService")
public class CortesiaDireccionServiceImpl implements CortesiaDireccionService{
	
	@Autowired
	private CortesiaDireccionDAO cortesiaDireccionDAO;

	@Override
	public List<CortesiaDireccion> obtenerTodos() {
		return cortesiaDireccionDAO.obtenerTodos();
	}

	@Override
	public CortesiaDireccion obtenerID(Integer id) {
		return cortesiaDireccionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CortesiaDireccion suscribir(CortesiaDireccion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// Needs a logged-in user; the audit values are written onto the passed entity before the
		// insert.
		return cortesiaDireccionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CortesiaDireccion actualizacion(
			CortesiaDireccion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// Forced active again, so updating a deleted directive restores it.
		return cortesiaDireccionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(CortesiaDireccion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The record is kept with activo false.
		cortesiaDireccionDAO.actualizacion(entidad);
		
	}

	@Override
	public List<CortesiaDireccion> pesquisar(Marca marca,
			ClaseServicio claseServicio, Date fecInicio, Date fecFinal) {
		// How null filters are handled and whether the date bounds are inclusive are decided by
		// the DAO.
		return cortesiaDireccionDAO.pesquisar(marca, claseServicio, fecInicio, fecFinal);
	}

	@Override
	public List<CortesiaDireccion> buscar(
			CortesiaDireccion cortesiaDireccion) {
		// The entity only carries criteria here; nothing is stamped or saved.
		return cortesiaDireccionDAO.buscar(cortesiaDireccion);
	}

	@Override
	public List<CortesiaDireccion> buscarFolio(
			CortesiaDireccion cortesiaDireccion) {
		return cortesiaDireccionDAO.buscarFolio(cortesiaDireccion);
	}
	

}
