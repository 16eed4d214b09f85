/*
 * Service for CategoriaClase records over CategoriaClaseDAO. Writes stamp the user id, current
 * time and activo before saving, and borrar flags a record inactive through an update instead of
 * removing it. It also looks up the class tied to a CategoriaCtrl and saves a batch of inactive
 * entries in one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaClaseDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.service.CategoriaClaseService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaClaseService")
public class CategoriaClaseServiceImpl implements CategoriaClaseService {

	@Autowired
	private CategoriaClaseDAO categoriaClaseDAO;

	public List<CategoriaClase> obtenerTodos() {
		return categoriaClaseDAO.obtenerTodos();
	}

	public CategoriaClase obtenerID(Integer id) {
		return categoriaClaseDAO.obtenerID(id);
	}

	@Transactional
	public CategoriaClase suscribir(CategoriaClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaClaseDAO.suscribir(entidad);
	}

	@Transactional
	public CategoriaClase actualizacion(CategoriaClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaClaseDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(CategoriaClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		categoriaClaseDAO.actualizacion(entidad);
	}

	@Override
	public CategoriaClase busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		return categoriaClaseDAO.busquedaPoCategoriaCtrl(categoriaCtrl);
	}

	@Transactional
	@Override
	public void actualizacionAuditagem(List<CategoriaClase> lsCategoriaClase) {
		// Only entries whose activo is not Boolean.TRUE are saved: a list of [true, false, null]
		// saves the second and third. The check calls equals on the constant, so a null activo
		// counts as not active instead of throwing. Saved entries are not restamped with user or
		// date, so they keep whatever the caller set.
		for (CategoriaClase cc : lsCategoriaClase) {
			if (Boolean.TRUE.equals(cc.getActivo())) {
				continue;
			}
			categoriaClaseDAO.actualizacion(cc);
		}

	}

}
