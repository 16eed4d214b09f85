/*
 * Passes RhPagoConductor reads and writes straight to the injected DAO, which is held in a field
 * named restriccionDAO. Writes are transactional, but unlike the other services here no user,
 * timestamp or active flag is set.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RhPagoConductorDAO;
import com.lanbemex.ventaboletos.entidad.RhPagoConductor;
import com.lanbemex.ventaboletos.service.RhPagoConductorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rhPagoConductorService")
public class RhPagoConductorServiceImpl implements RhPagoConductorService {

	@Autowired
	private RhPagoConductorDAO restriccionDAO;
	
	@Override
	public List<RhPagoConductor> obtenerTodos() {
		return restriccionDAO.obtenerTodos();
	}

	@Override
	public RhPagoConductor obtenerID(Integer id) {
		return restriccionDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public RhPagoConductor suscribir(RhPagoConductor entidad) {
		return restriccionDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public RhPagoConductor actualizacion(RhPagoConductor entidad) {
		return restriccionDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(RhPagoConductor entidad) {
		// borrar hands the entity unchanged to the DAO's update, so the stored state is whatever
		// the caller set before calling.
		restriccionDAO.actualizacion(entidad);
	}

}
