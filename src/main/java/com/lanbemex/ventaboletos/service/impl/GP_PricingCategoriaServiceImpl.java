/*
 * Maintains category entries attached to a GP_Pricing record. Inserts and updates stamp the
 * current user id and time, set the flag to GP_Pricing.ATIVO and call GP_PricingCategoriaDAO
 * inside a transaction. Deletes set GP_Pricing.EXCLUIDO and go through the DAO update, so rows are
 * kept. The pair check and the per-pricing list are read straight from the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;
import com.lanbemex.ventaboletos.service.GP_PricingCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingCategoriaService")
public class GP_PricingCategoriaServiceImpl implements GP_PricingCategoriaService {
   
        
    @Autowired
    private GP_PricingCategoriaDAO pricingCategoriaDAO;

	@Override
	public List<GP_PricingCategoria> obtenerTodos() {
		return pricingCategoriaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingCategoria obtenerID(Integer id) {
		return pricingCategoriaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingCategoria suscribir(GP_PricingCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// All three writes stamp the user and time the same way; only the flag differs, ATIVO here
		// and in actualizacion, EXCLUIDO in borrar.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingCategoriaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingCategoria actualizacion(GP_PricingCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Saving an excluded entry through this method makes it active again.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingCategoriaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Marks the row EXCLUIDO and saves it through the DAO update; no row is removed.
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingCategoriaDAO.actualizacion(entidad);
	}

	/**
	 * Returns the DAO's Boolean unchanged, so a null from the DAO reaches the caller as null.
	 */
	@Override
	public Boolean obtenerPricingCategoria(GP_Pricing pricing, Categoria categoria) {
		return pricingCategoriaDAO.obtenerPricingCategoria(pricing,categoria);
	}

	@Override
	public List<GP_PricingCategoria> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingCategoriaDAO.obtenerTodoPorPricing(pricing);
	}
}
