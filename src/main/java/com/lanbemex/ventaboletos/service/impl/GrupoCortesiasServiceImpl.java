/*
 * Spring service for courtesy groups that passes reads to GrupoCortesiasDAO. Before each write it
 * stamps the logged-in user id, the current time and the active flag. Delete is logical: the
 * entity is saved through the update path with the flag off.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GrupoCortesiasDAO;
import com.lanbemex.ventaboletos.entidad.GrupoCortesia;
import com.lanbemex.ventaboletos.service.GrupoCortesiasService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("grupoCortesiaService")
public class GrupoCortesiasServiceImpl implements GrupoCortesiasService {
	
	@Autowired
	private GrupoCortesiasDAO grupoCortesiasDAO;
	
	@Override
	public List<GrupoCortesia> obtenerTodos() {
		return grupoCortesiasDAO.obtenerTodos();
	}

	@Override
	public GrupoCortesia obtenerID(Integer id) {
		return grupoCortesiasDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GrupoCortesia suscribir(GrupoCortesia entidad) {
		// The logged-in user is dereferenced directly, so a session user must exist when this
		// runs.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return grupoCortesiasDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GrupoCortesia actualizacion(GrupoCortesia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return grupoCortesiasDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GrupoCortesia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// No row is removed; borrar reuses actualizacion with activo set to FALSE, so the record
		// stays stored as inactive.
		grupoCortesiasDAO.actualizacion(entidad);
	}

	@Override
	public List<GrupoCortesia> buscar(String descgrupo) {
		// The search text goes to the DAO unchanged; any matching rule is the DAO's.
		return grupoCortesiasDAO.buscar(descgrupo);
	}

}
