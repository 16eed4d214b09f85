/*
 * Passes authorization-form records for a category straight through to the DAO. Insert, update and
 * save all stamp the logged-in user and the current time and set the record active. This service
 * writes no audit entries. Unlike the other category services, deletion is delegated to the DAO's
 * borrar instead of being done as an inactive-flag update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaFormAutorizacaoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;
import com.lanbemex.ventaboletos.service.CategoriaFormAutorizacaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("CategoriaFormAutorizacaoService")
public class CategoriaFormAutorizacaoServiceImpl implements CategoriaFormAutorizacaoService{

	@Autowired
	private CategoriaFormAutorizacaoDAO categoriaFormAutorizacaoDAO;

	private static Logger log = Logger.getLogger(CategoriaFormAutorizacaoServiceImpl.class);

	@Override
	public List<CategoriaFormAutorizacao> obtenerTodos() {
		return categoriaFormAutorizacaoDAO.obtenerTodos();
	}

	@Override
	public CategoriaFormAutorizacao obtenerID(Integer id) {
		return categoriaFormAutorizacaoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CategoriaFormAutorizacao suscribir(CategoriaFormAutorizacao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaFormAutorizacaoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CategoriaFormAutorizacao actualizacion(CategoriaFormAutorizacao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaFormAutorizacaoDAO.actualizacion(entidad);
	}

	/**
	 * Same stamping as insert and update, but the DAO's saverOrUpdate decides whether the record
	 * is new or existing.
	 */
	@Override
	@Transactional
	public CategoriaFormAutorizacao salvar(CategoriaFormAutorizacao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaFormAutorizacaoDAO.saverOrUpdate(entidad);
	}

	@Override
	@Transactional
	public void borrar(CategoriaFormAutorizacao entidad) {
		// No user, time or active stamping happens here; what borrar removes or marks is up to the
		// DAO.
		categoriaFormAutorizacaoDAO.borrar(entidad);		
	}

	@Override
	public List<CategoriaFormAutorizacao> obtenerTodosPorCategoria(Integer categoriaId) {

		return categoriaFormAutorizacaoDAO.obtenerTodosPorCategoria(categoriaId);
	}

	/**
	 * Looks up the single record for one category and company pair.
	 */
	@Override
	public CategoriaFormAutorizacao pesquisarPorCategoriaEmpresa(Integer categoriaId, Integer empresaId) {
		return categoriaFormAutorizacaoDAO.pesquisarPorCategoriaEmpresa(categoriaId, empresaId);
	}

}
