/*
 * Spring service for EsquemaCorridaEmbarqueDesembarque records. Each method forwards its argument
 * to EsquemaCorridaEmbarqueDesembarqueDAO and returns the DAO's result unchanged. Unlike the other
 * services in this package, it stamps no user, time or activo values, so callers must fill those
 * themselves. The three write methods run in a transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaCorridaEmbarqueDesembarqueDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;
import com.lanbemex.ventaboletos.service.EsquemaCorridaEmbarqueDesembarqueService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("esquemaCorridaEmbarqueDesembarqueService")
public class EsquemaCorridaEmbarqueDesembarqueServiceImpl implements EsquemaCorridaEmbarqueDesembarqueService {

	@Autowired
	private EsquemaCorridaEmbarqueDesembarqueDAO esquemaCorridaEmbarqueDesembarqueDAO;

	public List<EsquemaCorridaEmbarqueDesembarque> obtenerTodos() {
		return esquemaCorridaEmbarqueDesembarqueDAO.obtenerTodos();
	}

	public EsquemaCorridaEmbarqueDesembarque obtenerID(Integer id) {
		return esquemaCorridaEmbarqueDesembarqueDAO.obtenerID(id);
	}

	@Transactional
	public EsquemaCorridaEmbarqueDesembarque suscribir(EsquemaCorridaEmbarqueDesembarque entidad) {
		// The entity is saved exactly as received.
		return esquemaCorridaEmbarqueDesembarqueDAO.suscribir(entidad);
	}

	@Transactional
	public EsquemaCorridaEmbarqueDesembarque actualizacion(EsquemaCorridaEmbarqueDesembarque entidad) {
		return esquemaCorridaEmbarqueDesembarqueDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(EsquemaCorridaEmbarqueDesembarque entidad) {
		esquemaCorridaEmbarqueDesembarqueDAO.borrar(entidad);
	}

	/**
	 * Returns the DAO's rows for the given run schema with no filtering in this class.
	 */
	public List<EsquemaCorridaEmbarqueDesembarque> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		return esquemaCorridaEmbarqueDesembarqueDAO.obtenerPorEsquemaCorrida(esquemaCorrida);
	}

}
