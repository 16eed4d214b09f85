/*
 * Manages RestriccionPago records and their ConfigRestriccionPago children through the injected
 * DAO; the bean is registered under the name restriccionService. Reads are delegated. Writes run
 * in a transaction and stamp the logged-in user's id and the current time. Inserts and updates set
 * the record active. borrar deactivates each child config and then the parent, and saves them with
 * one DAO update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RestriccionPagoDAO;
import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;
import com.lanbemex.ventaboletos.service.RestriccionPagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("restriccionService")
public class RestriccionPagoServiceImpl implements RestriccionPagoService {

	@Autowired
	private RestriccionPagoDAO restriccionDAO;
	
	@Override
	public List<RestriccionPago> obtenerTodos() {
		return restriccionDAO.obtenerTodos();
	}

	@Override
	public RestriccionPago obtenerID(Short id) {
		return restriccionDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public RestriccionPago suscribir(RestriccionPago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return restriccionDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public RestriccionPago actualizacion(RestriccionPago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return restriccionDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(RestriccionPago entidad) {
		// Children are stamped and deactivated before the parent. A null child list throws
		// NullPointerException, and an empty one leaves only the parent to update.
		for(ConfigRestriccionPago crp : entidad.getConfigRestriccionPagoList()){
			crp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			crp.setFecmodif(Calendar.getInstance().getTime());
			crp.setActivo(false);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		restriccionDAO.actualizacion(entidad);
	}

}
