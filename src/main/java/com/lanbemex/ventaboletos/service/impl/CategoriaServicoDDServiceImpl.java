package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaServicoDDDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaServicoDD;
import com.lanbemex.ventaboletos.service.CategoriaServicoDDService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service for CategoriaServicoDD; ids are Long, writes stamp user and time, and deletion is
 * logical.
 */
@Service("categoriaServicoDDService")
public class CategoriaServicoDDServiceImpl implements CategoriaServicoDDService {

	@Autowired
	private CategoriaServicoDDDAO categoriaSerDDDAO;
	/**
	 * Obtener todos os registros de CategoriaServicoDD.
	 * @return Lista de CategoriaServicoDD.
	 */
	@Override
	public List<CategoriaServicoDD> obtenerTodos() {
		return categoriaSerDDDAO.obtenerTodos();
	}

	/**
	 * Obtener el registro de CategoriaServicoDD por ID.
	 * @param id ID de CategoriaServicoDD.
	 * @return CategoriaServicoDD.
	 */
	@Override
	public CategoriaServicoDD obtenerID(Long id) {
		return categoriaSerDDDAO.obtenerID(id);
	}

	/**
	 * Alta de CategoriaServicoDD.
	 * @param entidad CategoriaServicoDD.
	 * @return CategoriaServicoDD.
	 */
	@Override
	@Transactional
	public CategoriaServicoDD suscribir(CategoriaServicoDD entidad) {
		// Requires a logged-in user; without one the insert never reaches the DAO.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaSerDDDAO.suscribir(entidad);
	}

	/**
	 * Modificacion de CategoriaServicoDD.
	 * @param entidad CategoriaServicoDD.
	 * @return CategoriaServicoDD.
	 */
	@Override
	@Transactional
	public CategoriaServicoDD actualizacion(CategoriaServicoDD entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update forces activo TRUE, reactivating a logically deleted record.
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaSerDDDAO.actualizacion(entidad);
	}

	/**
	 * Borrado de CategoriaServicoDD.
	 * @param entidad CategoriaServicoDD.
	 */
	@Override
	@Transactional
	public void borrar(CategoriaServicoDD entidad) {
		// Baja logica
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The record is kept and flagged inactive through an update, not removed.
		entidad.setActivo(Boolean.FALSE);
		categoriaSerDDDAO.actualizacion(entidad);
	}
}
