/*
 * Maintains trip entries, keyed by CorridaCtrl, that are attached to a GP_Pricing record. Inserts
 * and updates stamp the current user id and time, set GP_Pricing.ATIVO and call
 * GP_PricingCorridaDAO in a transaction. Deletes set GP_Pricing.EXCLUIDO through the same DAO
 * update, so rows are kept. The pricing and trip check and the per-pricing list are read straight
 * from the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingCorridaDAO;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;
import com.lanbemex.ventaboletos.service.GP_PricingCorridaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingCorridaService")
public class GP_PricingCorridaServiceImpl implements GP_PricingCorridaService {
   
        
    @Autowired
    private GP_PricingCorridaDAO pricingCorridaDAO;

	@Override
	public List<GP_PricingCorrida> obtenerTodos() {
		return pricingCorridaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingCorrida obtenerID(Integer id) {
		return pricingCorridaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingCorrida suscribir(GP_PricingCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The user id requires a current user from UsuarioLogado, and the insert commits only
		// together with these stamps.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingCorridaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingCorrida actualizacion(GP_PricingCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update also sets ATIVO, so an excluded entry saved here is active again.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingCorridaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The entry is marked EXCLUIDO and updated in place rather than removed.
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingCorridaDAO.actualizacion(entidad);
	}

	/**
	 * Takes a CorridaCtrl rather than a Corrida, and returns the DAO's Boolean unchanged.
	 */
	@Override
	public Boolean obtenerPricingCorrida(GP_Pricing pricing, CorridaCtrl corrida) {
		return pricingCorridaDAO.obtenerPricingCorrida(pricing,corrida);
	}

	@Override
	public List<GP_PricingCorrida> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingCorridaDAO.obtenerTodoPorPricing(pricing);
	}
}
