/*
 * Keeps the links between a pricing and a service type, with reads passed unchanged to
 * PricingTipoServicioDAO. Inserts, updates and deletes each record the current user's id and the
 * current time on the entity. Inserts and updates flag it with Pricing.ATIVO, while borrar flags
 * it with Pricing.EXCLUIDO and saves it through the DAO's update, so no row is removed. borrar on
 * a list applies the single-entity borrar to each element within one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingTipoServicioDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.service.PricingTipoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingTipoServicioService")
public class PricingTipoServicioServiceImpl implements PricingTipoServicioService {

	@Autowired
	private PricingTipoServicioDAO pricingTipoServicioDAO;

	@Override
	public List<PricingTipoServicio> obtenerTodos() {
		return pricingTipoServicioDAO.obtenerTodos();
	}

	@Override
	public PricingTipoServicio obtenerID(Integer id) {
		return pricingTipoServicioDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public PricingTipoServicio suscribir(PricingTipoServicio entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingTipoServicioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingTipoServicio actualizacion(PricingTipoServicio entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingTipoServicioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingTipoServicio entidad) {
		// Needs a logged-in user, because the result of getUsuarioLogado() is dereferenced without
		// a check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingTipoServicioDAO.actualizacion(entidad); //baja lognica

	}
	
	/**
	 * The DAO decides what the returned Boolean means for this pricing and service type pair; this
	 * method adds nothing to it.
	 */
	@Override
	public Boolean obtenerPricingTipoServicio(Pricing pricing, TipoServicio tipoServicio) {
		return pricingTipoServicioDAO.obtenerPricingTipoServicio(pricing, tipoServicio);
	}

	@Override
	@Transactional
	public void borrar(List<PricingTipoServicio> pricingTipoServicios) {
		
		// A null or empty list does nothing and never reaches the DAO.
		if(pricingTipoServicios == null || pricingTipoServicios.isEmpty())
			return;
		
		for(PricingTipoServicio pricingTipoServicio : pricingTipoServicios) {
			borrar(pricingTipoServicio);
		}
	}


}
