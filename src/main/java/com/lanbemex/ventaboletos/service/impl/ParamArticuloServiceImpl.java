/*
 * Passes ParamArticulo reads and writes straight to ParamArticuloDAO, returning its results
 * unchanged; the three write methods run inside Spring transactions, the two reads declare none
 * here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamArticuloDAO;
import com.lanbemex.ventaboletos.entidad.ParamArticulo;
import com.lanbemex.ventaboletos.service.ParamArticuloService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service for ParamArticulo. Unlike its siblings, it sets no user, timestamp or active
 * flag.
 */
@Service("paramArticuloService")
public class ParamArticuloServiceImpl implements ParamArticuloService {

	/**
	 * Filled by Spring field injection, so an instance built with new outside the container has a
	 * null DAO.
	 */
	@Autowired
	private ParamArticuloDAO paramArticuloDAO;

	@Override
	public List<ParamArticulo> obtenerTodos() {
		return paramArticuloDAO.obtenerTodos();
	}

	@Override
	public ParamArticulo obtenerID(Integer id) {
		return paramArticuloDAO.obtenerID(id);
	}

	/**
	 * By Spring's default, a runtime exception thrown by the DAO rolls the transaction back, and
	 * the annotation only applies when called through the Spring proxy.
	 */
	@Override
	@Transactional
	public ParamArticulo suscribir(ParamArticulo entidad) {
		return paramArticuloDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ParamArticulo actualizacion(ParamArticulo entidad) {
		return paramArticuloDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ParamArticulo entidad) {
		paramArticuloDAO.borrar(entidad);
	}

}
