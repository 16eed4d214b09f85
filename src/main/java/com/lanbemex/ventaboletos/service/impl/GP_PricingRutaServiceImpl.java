/*
 * Manages the links between a pricing rule and routes, and delegates every read and write to
 * GP_PricingRutaDAO. Writes run in a transaction and first stamp the entity with the logged-in
 * user's id, the current time and an activity flag. Removal is a soft delete: it sets the flag to
 * GP_Pricing.EXCLUIDO and saves through actualizacion, so the row stays in storage. Queries by
 * pricing, or by pricing and route, go straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingRutaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.GP_PricingRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingRutaService")
public class GP_PricingRutaServiceImpl implements GP_PricingRutaService {

	@Autowired
	private GP_PricingRutaDAO pricingRutaDAO;
	
	@Override
	public List<GP_PricingRuta> obtenerTodos() {
		return pricingRutaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingRuta obtenerID(Integer id) {
		return pricingRutaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GP_PricingRuta suscribir(GP_PricingRuta entidad) {
		// Requires a logged-in user, because the result of getUsuarioLogado is dereferenced
		// directly.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingRutaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GP_PricingRuta actualizacion(GP_PricingRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating also forces the record back to ATIVO, so saving an excluded link makes it
		// active again.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingRutaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GP_PricingRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Marks the link excluded instead of deleting it, keeping the audit fields current.
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingRutaDAO.actualizacion(entidad);
	}

	@Override
	public Boolean obtenerPricingRuta(GP_Pricing pricing, Ruta ruta) {
		return pricingRutaDAO.obtenerPricingRuta(pricing, ruta);
	}

	@Override
	public List<GP_PricingRuta> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingRutaDAO.obtenerTodoPorPricing(pricing);
	}
}
