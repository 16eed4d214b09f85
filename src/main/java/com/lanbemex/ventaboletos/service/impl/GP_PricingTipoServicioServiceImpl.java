/*
 * Keeps the service types attached to a pricing rule, with GP_PricingTipoServicioDAO doing all the
 * storage work. Each write runs in a transaction and stamps the entity with the logged-in user,
 * the current time and a status. suscribir and actualizacion set GP_Pricing.ATIVO, while borrar
 * sets GP_Pricing.EXCLUIDO and updates the row instead of deleting it. Reads by id, by pricing, or
 * by pricing and service type are plain delegations.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingTipoServicioDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.service.GP_PricingTipoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingTipoServicioService")
public class GP_PricingTipoServicioServiceImpl implements GP_PricingTipoServicioService {

	@Autowired
	private GP_PricingTipoServicioDAO pricingTipoServicioDAO;
	
	@Override
	public List<GP_PricingTipoServicio> obtenerTodos() {
		return pricingTipoServicioDAO.obtenerTodos();
	}

	@Override
	public GP_PricingTipoServicio obtenerID(Integer id) {
		return pricingTipoServicioDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GP_PricingTipoServicio suscribir(GP_PricingTipoServicio entidad) {
		// UsuarioLogado must have a current user here, since its id is read without a null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingTipoServicioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GP_PricingTipoServicio actualizacion(GP_PricingTipoServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Update always writes ATIVO, so it also restores a soft-deleted link.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingTipoServicioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GP_PricingTipoServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		// The soft delete goes through actualizacion, so the same audit fields are refreshed and
		// the row is kept.
		pricingTipoServicioDAO.actualizacion(entidad);
	}

	@Override
	public Boolean obtenerPricingTipoServicio(GP_Pricing pricing, TipoServicio tipoServicio) {
		return pricingTipoServicioDAO.obtenerPricingTipoServicio(pricing, tipoServicio);
	}

	@Override
	public List<GP_PricingTipoServicio> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingTipoServicioDAO.obtenerTodoPorPricing(pricing);
	}
}
