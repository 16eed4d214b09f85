/*
 * CRUD service for category groups, backed by GrupoCategoriaDAO. Unlike the pricing services, it
 * marks status with plain Boolean values: inserts and updates set activo to TRUE, and borrar sets
 * it to FALSE and saves through actualizacion, so deletion is logical. Every write also records
 * the logged-in user id and the current time, inside a transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GrupoCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.GrupoCategoria;
import com.lanbemex.ventaboletos.service.GrupoCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("grupoCategoriaService")
public class GrupoCategoriaServiceImpl implements GrupoCategoriaService {

	@Autowired
	private GrupoCategoriaDAO grupoCategoriaDAO;
	
	@Override
	public List<GrupoCategoria> obtenerTodos() {
		return grupoCategoriaDAO.obtenerTodos();
	}

	@Override
	public GrupoCategoria obtenerID(Integer id) {
		return grupoCategoriaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GrupoCategoria suscribir(GrupoCategoria entidad) {
		// Needs a logged-in user, since the result of getUsuarioLogado is used without a null
		// check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return grupoCategoriaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GrupoCategoria actualizacion(GrupoCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An update always reactivates the group, including one set inactive by borrar.
		entidad.setActivo(Boolean.TRUE);
		return grupoCategoriaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GrupoCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		grupoCategoriaDAO.actualizacion(entidad);
	}

	@Override
	public List<GrupoCategoria> buscar(String descricao) {
		// The DAO handles the search by description entirely, including how the text is matched.
		return grupoCategoriaDAO.buscar(descricao);
	}
}
