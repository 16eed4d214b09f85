/*
 * Maintains service-class entries attached to a GP_Pricing record. Inserts and updates stamp the
 * current user id and time, set GP_Pricing.ATIVO and call GP_PricingClaseDAO in a transaction.
 * Deletes set GP_Pricing.EXCLUIDO and go through the same DAO update, so rows stay in place. The
 * pricing and class check and the per-pricing list come straight from the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingClaseDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;
import com.lanbemex.ventaboletos.service.GP_PricingClaseService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingClaseService")
public class GP_PricingClaseServiceImpl implements GP_PricingClaseService {
   
        
    @Autowired
    private GP_PricingClaseDAO pricingClaseDAO;

	@Override
	public List<GP_PricingClase> obtenerTodos() {
		return pricingClaseDAO.obtenerTodos();
	}

	@Override
	public GP_PricingClase obtenerID(Integer id) {
		return pricingClaseDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingClase suscribir(GP_PricingClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The flag is set from the shared GP_Pricing constant; the user id needs a current user
		// from UsuarioLogado.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingClaseDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingClase actualizacion(GP_PricingClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update resets the flag to ATIVO, which re-activates an entry that was excluded.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingClaseDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete through the DAO update, with fresh user and time stamps.
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingClaseDAO.actualizacion(entidad);
	}

	/**
	 * Returns the DAO's Boolean for this pricing and class pair without change, null included.
	 */
	@Override
	public Boolean obtenerPricingClase(GP_Pricing pricing, ClaseServicio claseServicio) {
		return pricingClaseDAO.obtenerPricingClase(pricing,claseServicio);
	}

	@Override
	public List<GP_PricingClase> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingClaseDAO.obtenerTodoPorPricing(pricing);
	}
}
