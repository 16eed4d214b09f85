/*
 * Spring service that forwards every call for FiscalImpressoraEstado records to
 * FiscalImpressoraEstadoDAO, wrapping inserts, updates and deletes in transactions. Unlike the
 * other services here, it sets no user, time or active flag before writing.
 * retornaEstadosFiscalImpressora lists the records linked to one FiscalImpressora.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FiscalImpressoraEstadoDAO;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalImpressoraEstado;
import com.lanbemex.ventaboletos.service.FiscalImpressoraEstadoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("fiscalImpressoraEstadoService")
public class FiscalImpressoraEstadoServiceImpl implements FiscalImpressoraEstadoService{

	/**
	 * Declared without private, so other classes in this package can reach the DAO directly.
	 */
	@Autowired
	FiscalImpressoraEstadoDAO fiscalImpressoraEstadoDAO;
	
	@Override
	public List<FiscalImpressoraEstado> obtenerTodos() {
		return fiscalImpressoraEstadoDAO.obtenerTodos();
	}

	@Override
	public FiscalImpressoraEstado obtenerID(Integer id) {
		return fiscalImpressoraEstadoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public FiscalImpressoraEstado suscribir(FiscalImpressoraEstado entidad) {
		return fiscalImpressoraEstadoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public FiscalImpressoraEstado actualizacion(FiscalImpressoraEstado entidad) {
		return fiscalImpressoraEstadoDAO.actualizacion(entidad);
	}


	@Override
	public List<FiscalImpressoraEstado> retornaEstadosFiscalImpressora(FiscalImpressora fiscalImpressora) {
		return fiscalImpressoraEstadoDAO.retornaEstadosFiscalImpressora(fiscalImpressora);
	}

	@Override
	@Transactional
	public void borrar(FiscalImpressoraEstado entidad) {
		// Passes the entity to the DAO's borrar as is, without the active-flag update the other
		// services use.
		fiscalImpressoraEstadoDAO.borrar(entidad);
	}

}
