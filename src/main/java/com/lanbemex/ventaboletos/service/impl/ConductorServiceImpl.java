/*
 * Passes driver lookups, creation, update and deletion straight to ConductorDAO, with no user or
 * timestamp stamping and no activo handling; the write methods run inside a Spring transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConductorDAO;
import com.lanbemex.ventaboletos.entidad.Conductor;
import com.lanbemex.ventaboletos.service.ConductorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conductorService")
public class ConductorServiceImpl implements ConductorService {

	@Autowired
	private ConductorDAO conductorDAO;
	
	@Override
	public List<Conductor> obtenerTodos() {		
		return conductorDAO.obtenerTodos();
	}

	@Override
	public Conductor obtenerID(Integer id) {
		return conductorDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Conductor suscribir(Conductor entidad) {
		return conductorDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Conductor actualizacion(Conductor entidad) {
		return conductorDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Conductor entidad) {
		// Calls the DAO's borrar directly instead of setting activo and updating, so what removal
		// does is left entirely to ConductorDAO.
		conductorDAO.borrar(entidad);
		
	}

	/**
	 * Finds a driver by its key and password pair; both values go to the DAO unchanged.
	 */
	@Override
	public Conductor buscar(String claveConductor, String contraSenha) {
		return conductorDAO.buscar(claveConductor, contraSenha);
	}

	@Override
	public Conductor buscarPorEmpleado(int empleadoId) {
		return conductorDAO.buscarPorEmpleado(empleadoId);
	}

}
