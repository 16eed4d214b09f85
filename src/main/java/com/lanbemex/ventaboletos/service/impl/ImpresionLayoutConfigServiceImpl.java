/*
 * Creates, updates, lists and searches print layout configurations, delegating to
 * `impresionLayoutConfigDAO`. Each write first stamps the entity with the logged-in user and the
 * current time and sets its active flag. Deletion is logical: the entity is marked inactive and
 * saved with an update, and the row is not removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ImpresionLayoutConfigDAO;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.service.ImpresionLayoutConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacao de ImpresionLayoutConfigService.
 * 
 * @see ImpresionLayoutConfigService
 */
@Service("impresionLayoutConfigService")
public class ImpresionLayoutConfigServiceImpl implements ImpresionLayoutConfigService {

	@Autowired
	private ImpresionLayoutConfigDAO impresionLayoutConfigDAO;

	@Override
	public List<ImpresionLayoutConfig> obtenerTodos() {
		return impresionLayoutConfigDAO.obtenerTodos();
	}

	@Override
	public ImpresionLayoutConfig obtenerID(Integer id) {
		return impresionLayoutConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ImpresionLayoutConfig suscribir(ImpresionLayoutConfig entidad) {
		// Overwrites any user id, modification date and active flag the caller set on the entity.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return impresionLayoutConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ImpresionLayoutConfig actualizacion(ImpresionLayoutConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return impresionLayoutConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ImpresionLayoutConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete through the update path, with the same user and date stamp as any other
		// write.
		entidad.setActivo(Boolean.FALSE);
		impresionLayoutConfigDAO.actualizacion(entidad);
	}

	@Override
	public List<ImpresionLayoutConfig> buscar(String descricao) {
		return impresionLayoutConfigDAO.buscar(descricao);
	}

	@Override
	public List<ImpresionLayoutConfig> buscarLike(String descricao) {
		return impresionLayoutConfigDAO.buscarLike(descricao);
	}
}
