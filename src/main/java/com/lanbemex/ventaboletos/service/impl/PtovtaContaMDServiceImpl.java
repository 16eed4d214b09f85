/*
 * Transactional pass-through to the PtovtaContaMD DAO. No user, date or active-flag stamping is
 * applied, and borrar calls the DAO's borrar rather than an update. Its ids are Long, unlike the
 * Integer ids of the sibling services.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaContaMDDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaContaMD;
import com.lanbemex.ventaboletos.service.PtovtaContaMDService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under a bean name that begins with an upper-case letter, so lookups by name must use
 * exactly this spelling.
 */
@Service("PtovtaContaMDService")
public class PtovtaContaMDServiceImpl implements PtovtaContaMDService {

	@Autowired
	private PtovtaContaMDDAO ptovtaContaMDDAO;
	
	@Override
	public List<PtovtaContaMD> obtenerTodos() {
		return ptovtaContaMDDAO.obtenerTodos();
	}

	@Override
	public PtovtaContaMD obtenerID(Long id) {
		return ptovtaContaMDDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtovtaContaMD suscribir(PtovtaContaMD entidad) {
		return ptovtaContaMDDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PtovtaContaMD actualizacion(PtovtaContaMD entidad) {
		return ptovtaContaMDDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(PtovtaContaMD entidad) {
		ptovtaContaMDDAO.borrar(entidad);
	}

	@Override
	public boolean contemItem(PtovtaContaMD ptovtaContaMD) {
		return ptovtaContaMDDAO.contemItem(ptovtaContaMD);
	}

}
