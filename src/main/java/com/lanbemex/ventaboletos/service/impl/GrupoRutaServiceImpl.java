/*
 * Spring service for route groups that passes reads and a name search to GrupoRutaDAO. Before each
 * write it stamps the logged-in user id, the current time and the active flag. Delete is logical:
 * the group is saved through actualizacion with the flag off.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GrupoRutaDAO;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("grupoRutaService")
public class GrupoRutaServiceImpl implements GrupoRutaService {
	
	@Autowired
	private GrupoRutaDAO grupoRutaDAO;

	@Override
	public List<GrupoRuta> obtenerTodos() {
		return grupoRutaDAO.obtenerTodos();
	}

	@Override
	public GrupoRuta obtenerID(Integer id) {
		return grupoRutaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GrupoRuta suscribir(GrupoRuta entidad) {
		// A logged-in user is required here, since the result of getUsuarioLogado() is used
		// without a null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return grupoRutaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GrupoRuta actualizacion(GrupoRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return grupoRutaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GrupoRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// borrar calls actualizacion on the DAO, not a delete, so the group remains with activo
		// FALSE.
		grupoRutaDAO.actualizacion(entidad);
	}

	@Override
	public List<GrupoRuta> buscarPorNome(String descgrupo) {
		return grupoRutaDAO.buscarPorNome(descgrupo);
	}
	
}
