/*
 * Spring service for credit cards (TarjetaCredito) that sends reads straight to TarjetaCreditoDAO.
 * Inserts and updates stamp the logged-in user and the current time and set the record active.
 * Deletion is soft: borrar sets activo false and saves through the DAO's update, so the row
 * remains.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarjetaCreditoDAO;
import com.lanbemex.ventaboletos.entidad.TarjetaCredito;
import com.lanbemex.ventaboletos.service.TarjetaCreditoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Classe que implementa a interface de serviço da entidade {@link TarjetaCredito}
 * 
 * @see com.lanbemex.ventaboletos.service.TarjetaCreditoService
 *
 */
@Service("tarjetaCreditoService")
public class TarjetaCreditoServiceImpl implements TarjetaCreditoService {

	@Autowired
	private TarjetaCreditoDAO tarjetaCreditoDAO;
	
	/**
	 * @see com.lanbemex.ventaboletos.service.TarjetaCreditoService#obtenerTodos()
	 */
	@Override
	public List<TarjetaCredito> obtenerTodos() {
		return this.tarjetaCreditoDAO.obtenerTodos();
	}

	/**
	 * @see com.lanbemex.ventaboletos.service.TarjetaCreditoService#obtenerID(java.lang.Integer)
	 */
	@Override
	public TarjetaCredito obtenerID(Integer id) {
		return this.tarjetaCreditoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public TarjetaCredito suscribir(TarjetaCredito entidad) {
		// Requires a logged-in user, because getUsuarioLogado() is dereferenced without a null
		// check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return this.tarjetaCreditoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public TarjetaCredito actualizacion(TarjetaCredito entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update reactivates the card, even one that borrar had deactivated.
		entidad.setActivo(true);
		return this.tarjetaCreditoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(TarjetaCredito entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		// The row is kept and only marked inactive with the user and time of the change.
		this.tarjetaCreditoDAO.actualizacion(entidad);
	}

}
