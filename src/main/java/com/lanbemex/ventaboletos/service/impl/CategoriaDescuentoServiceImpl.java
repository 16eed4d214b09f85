/*
 * Reads and writes discount records. Each write stamps the logged-in user and the current time and
 * records an audit entry with no company id. Inserts and updates force the active flag to true.
 * Deletion is a soft delete: the active flag is set to false and the record is saved as an update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.service.CategoriaDescuentoService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaDescuentoService")
public class CategoriaDescuentoServiceImpl implements CategoriaDescuentoService {

	@Autowired
	private CategoriaDescuentoDAO categoriaDescuentoDAO;

	private static Logger log = Logger.getLogger(CategoriaDescuentoServiceImpl.class);
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	/**
	 * Le todos os registros
	 * 
	 * Todos
	 */
	@Override
	public List<CategoriaDescuento> obtenerTodos() {
		return categoriaDescuentoDAO.obtenerTodos();
	}

	/**
	 * Le o registro
	 * 
	 * Id
	 */
	@Override
	public CategoriaDescuento obtenerID(final Integer id) {
		return categoriaDescuentoDAO.obtenerID(id);
	}

	/**
	 * Insere um novo registro
	 */
	@Override
	@Transactional
	public CategoriaDescuento suscribir(final CategoriaDescuento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		CategoriaDescuento newEntidad = categoriaDescuentoDAO.suscribir(entidad);
		// The audit receives the entity returned by the DAO, and null as the original, which marks
		// a creation.
		logAuditoriaService.auditar(null, newEntidad, null);
		return newEntidad;
	}

	/**
	 * Altera o registro
	 */
	@Override
	@Transactional
	public CategoriaDescuento actualizacion(final CategoriaDescuento entidad) {
		// The clone must come before the stamping below so the audit sees the values as they were
		// before the update; if cloning fails, the error is only logged and null is audited as the
		// original.
		CategoriaDescuento originalClone = null;
		try {
			originalClone = entidad.getCloneObject();
		} catch (Exception e) {
			log.error("Erro ao clonar TitularId", e);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		CategoriaDescuento newEntidad = categoriaDescuentoDAO.actualizacion(entidad);
		logAuditoriaService.auditar(originalClone, newEntidad, null);
		return newEntidad;
	}

	@Override
	@Transactional
	public void borrar(final CategoriaDescuento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The record is kept with its active flag off, and auditarExclusao logs the removal.
		categoriaDescuentoDAO.actualizacion(entidad);
		logAuditoriaService.auditarExclusao(entidad, null);
	}

}
