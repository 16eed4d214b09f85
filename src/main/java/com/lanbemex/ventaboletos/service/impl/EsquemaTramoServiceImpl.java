/*
 * Thin service over EsquemaTramoDAO. Reads, including the lookups by run scheme, pass straight
 * through, and each write stamps the logged-in user's id, the current time and the active flag.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaTramoDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.service.EsquemaTramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("esquemaTramoService")
public class EsquemaTramoServiceImpl implements EsquemaTramoService {
	
	@Autowired
	private EsquemaTramoDAO esquemaTramoDAO;

	@Override
	public List<EsquemaTramo> obtenerTodos() {
		return esquemaTramoDAO.obtenerTodos();
	}

	@Override
	public EsquemaTramo obtenerID(Integer id) {
		return esquemaTramoDAO.obtenerID(id);
	}

	/**
	 * The leg is marked active and stamped before the insert. Unlike
	 * EsquemaCorridaServiceImpl.actualizaEsquemaTramo, this method makes no duplicate check.
	 */
	@Transactional
	@Override
	public EsquemaTramo suscribir(EsquemaTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaTramoDAO.suscribir(entidad);
	}

	/**
	 * This always sets activo to true, so updating a deactivated leg through here makes it active
	 * again.
	 */
	@Transactional
	@Override
	public EsquemaTramo actualizacion(EsquemaTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaTramoDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the leg is saved inactive through the DAO's actualizacion instead of being
	 * removed.
	 */
	@Transactional
	@Override
	public void borrar(EsquemaTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		esquemaTramoDAO.actualizacion(entidad);		
	}

	@Override
	public List<EsquemaTramo> obtenerPorEsquemaCorrida(EsquemaCorrida ec) {
		return esquemaTramoDAO.obtenerPorEsquemaCorrida(ec);
	}

	@Override
	public List<EsquemaTramo> obtenerPorEsquemaCorridaOrderNumSec(EsquemaCorrida ec) {
		return esquemaTramoDAO.obtenerPorEsquemaCorridaOrderNumSec(ec);
	}
	
	@Override
	public List<EsquemaTramo> obtenerAtivosDesativosPorEsquemaCorrida(EsquemaCorrida esquemaCorrida){
		return esquemaTramoDAO.obtenerAtivosDesativosPorEsquemaCorrida(esquemaCorrida);
	}
}
