/*
 * Stamps each GP_PricingGestao write with the session user's id and the current time before
 * passing it to GP_PricingGestaoDAO, while reads pass straight through. The activo flag reuses the
 * GP_Pricing constants, so an assignment shares the parent pricing's active and deleted codes.
 * Both saves set it to ATIVO, and borrar sets it to EXCLUIDO through the same DAO update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingGestaoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingGestao;
import com.lanbemex.ventaboletos.service.GP_PricingGestaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service of the trip assignments (GP_PricingGestao) of a GP_Pricing.
 */
@Service("gp_pricingGestaoService")
public class GP_PricingGestaoServiceImpl implements GP_PricingGestaoService {

	/**
	 * Injected by Spring; every method delegates to this DAO.
	 */
	@Autowired
	private GP_PricingGestaoDAO pricingGestaoDAO;

	@Override
	public List<GP_PricingGestao> obtenerTodos() {
		return pricingGestaoDAO.obtenerTodos();
	}

	@Override
	public GP_PricingGestao obtenerID(Integer id) {
		return pricingGestaoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingGestao suscribir(GP_PricingGestao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// A new assignment always starts as ATIVO, whatever flag the caller set.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingGestaoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingGestao actualizacion(GP_PricingGestao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update writes ATIVO, so saving an assignment that borrar had excluded makes it
		// active again.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingGestaoDAO.actualizacion(entidad);
	}

	/**
	 * Logical delete: the row is kept, marked deleted.
	 */
	@Transactional
	@Override
	public void borrar(GP_PricingGestao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		// The DAO update, not a delete call, persists the EXCLUIDO flag together with the new user
		// and time in this method's transaction.
		pricingGestaoDAO.actualizacion(entidad);
	}
}
