/*
 * Thin service over CategoriaBloqueioImpPosteriorDAO in which each method forwards to the DAO
 * method of the same name, with suscribir, actualizacion and borrar each run in a Spring
 * transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaBloqueioImpPosteriorDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaBloqueioImpPosterior;
import com.lanbemex.ventaboletos.service.CategoriaBloqueioImpPosteriorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaBloqueioImpPosteriorService")
public class CategoriaBloqueioImpPosteriorServiceImpl implements
		CategoriaBloqueioImpPosteriorService {

	@Autowired
	private CategoriaBloqueioImpPosteriorDAO categoriaDAO;

	public List<CategoriaBloqueioImpPosterior> obtenerTodos() {
		return categoriaDAO.obtenerTodos();
	}

	public CategoriaBloqueioImpPosterior obtenerID(Integer id) {
		return categoriaDAO.obtenerID(id);
	}

	@Transactional
	public CategoriaBloqueioImpPosterior suscribir(
			CategoriaBloqueioImpPosterior entidad) {
		// Unlike the other services here, no user id, date or activo flag is set before saving;
		// the entity is stored as the caller built it, and borrar calls the DAO's borrar rather
		// than flagging the row inactive.
		return categoriaDAO.suscribir(entidad);
	}

	@Transactional
	public CategoriaBloqueioImpPosterior actualizacion(
			CategoriaBloqueioImpPosterior entidad) {
		return categoriaDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(CategoriaBloqueioImpPosterior entidad) {
		categoriaDAO.borrar(entidad);
	}

}
