/*
 * Maintains day entries attached to a GP_Pricing record. Inserts and updates stamp the current
 * user id and time, set GP_Pricing.ATIVO and call GP_PricingDiaDAO in a transaction. Deletes set
 * GP_Pricing.EXCLUIDO through the DAO update, so rows are kept. buscarTraslapa hands a whole entry
 * to the DAO, which does the matching.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingDiaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;
import com.lanbemex.ventaboletos.service.GP_PricingDiaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingDiaService")
public class GP_PricingDiaServiceImpl implements GP_PricingDiaService {
   
        
    @Autowired
    private GP_PricingDiaDAO pricingDiaDAO;

	@Override
	public List<GP_PricingDia> obtenerTodos() {
		return pricingDiaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingDia obtenerID(Integer id) {
		return pricingDiaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingDia suscribir(GP_PricingDia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		// The flag comes from the shared GP_Pricing constant, like the other pricing child
		// services.
		return pricingDiaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingDia actualizacion(GP_PricingDia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		// Every update sets ATIVO again, re-activating an entry that was excluded.
		return pricingDiaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingDia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the row stays, with EXCLUIDO and fresh stamps.
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingDiaDAO.actualizacion(entidad);
	}

	/**
	 * The whole entry is passed, so the DAO decides which of its fields to compare; the result may
	 * be empty.
	 */
	@Override
	public List<GP_PricingDia> buscarTraslapa(GP_PricingDia pricingDia) {
		return pricingDiaDAO.buscarTraslapa(pricingDia);
	}

	@Override
	public List<GP_PricingDia> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingDiaDAO.obtenerTodoPorPricing(pricing);
	}
}
