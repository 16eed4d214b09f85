/*
 * Service for CategoriaCorrida records over CategoriaCorridaDAO, whose writes run in Spring
 * transactions and stamp the logged user's id, the current time and an activo flag. borrar keeps
 * the row but flags it inactive, then records the deletion through LogAuditoriaService.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaCorridaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCorrida;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.service.CategoriaCorridaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaCorridaService")
public class CategoriaCorridaServiceImpl implements CategoriaCorridaService {

	@Autowired
	private CategoriaCorridaDAO categoriaCorridaDAO;

	/**
	 * Used only by borrar, to log a deletion after the row has been saved.
	 */
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	public List<CategoriaCorrida> obtenerTodos() {
		return categoriaCorridaDAO.obtenerTodos();
	}

	public CategoriaCorrida obtenerID(Integer id) {
		return categoriaCorridaDAO.obtenerID(id);
	}

	@Transactional
	public CategoriaCorrida suscribir(CategoriaCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaCorridaDAO.suscribir(entidad);
	}

	@Transactional
	public CategoriaCorrida actualizacion(CategoriaCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaCorridaDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(CategoriaCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		categoriaCorridaDAO.actualizacion(entidad);
		// The audit call comes after the update inside the same transaction, so under Spring's
		// default rules an unchecked exception from either call rolls back both; the second
		// argument is always passed as null here.
		logAuditoriaService.auditarExclusao(entidad, null);
	}

	/**
	 * Returns the single CategoriaCorrida the DAO finds for the given control record, with no
	 * extra checks in this layer.
	 */
	@Override
	public CategoriaCorrida busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		return categoriaCorridaDAO.busquedaPoCategoriaCtrl(categoriaCtrl);
	}

}
