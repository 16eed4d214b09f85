/*
 * Pass-through service for embedded-device history entries. Every method hands its argument to the
 * DAO and returns the result unchanged, with no user or timestamp stamping and no transaction
 * annotations.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaHistoricoDAO;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcadaHistorico;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaHistoricoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dispositivoEmbarcadaHistoricoService")
public class DispositivoEmbarcadaHistoricoServiceImpl implements DispositivoEmbarcadaHistoricoService {

	@Autowired
	private DispositivoEmbarcadaHistoricoDAO dispositivoEmbarcadaHistoricoDAO;
	
	@Override
	public List<DispositivoEmbarcadaHistorico> obtenerTodos() {
		return dispositivoEmbarcadaHistoricoDAO.obtenerTodos();
	}

	/**
	 * Saves the entity as given, so any audit fields must already be set by the caller.
	 */
	@Override
	public DispositivoEmbarcadaHistorico suscribir(DispositivoEmbarcadaHistorico entidad) {
		return dispositivoEmbarcadaHistoricoDAO.suscribir(entidad);
	}

	@Override
	public DispositivoEmbarcadaHistorico actualizacion(DispositivoEmbarcadaHistorico entity) {
		return dispositivoEmbarcadaHistoricoDAO.actualizacion(entity);
	}

	/**
	 * Returns the history list the DAO finds for one device id; the id is passed on without a null
	 * check.
	 */
	@Override
	public List<DispositivoEmbarcadaHistorico> buscarHistoricoDispositivoPorId(Long dispositivoId) {
		return dispositivoEmbarcadaHistoricoDAO.buscarHistoricoDispositivoPorId(dispositivoId);
	}

}
