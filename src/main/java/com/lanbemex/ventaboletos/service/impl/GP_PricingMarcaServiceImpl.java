/*
 * Keeps the brand links of a pricing. Writes stamp the session user's id and the current time, set
 * activo from the GP_Pricing constants and go to GP_PricingMarcaDAO; queries forward unchanged.
 * suscribir does not call obtenerPricingMarca, so it inserts a link without checking for an
 * existing pricing and brand pair.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingMarcaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.service.GP_PricingMarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service of the brands (marca) linked to a GP_Pricing.
 */
@Service("gp_pricingMarcaService")
public class GP_PricingMarcaServiceImpl implements GP_PricingMarcaService {

	@Autowired
	private GP_PricingMarcaDAO pricingMarcaDAO;

	@Override
	public List<GP_PricingMarca> obtenerTodos() {
		return pricingMarcaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingMarca obtenerID(Integer id) {
		return pricingMarcaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingMarca suscribir(GP_PricingMarca entidad) {
		// Stamping happens before the DAO call, so the user id and the time are part of the same
		// insert.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingMarcaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingMarca actualizacion(GP_PricingMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update writes ATIVO, so a logically deleted link that is saved again becomes
		// active once more.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingMarcaDAO.actualizacion(entidad);
	}

	/**
	 * Logical delete: the row is kept, marked deleted.
	 */
	@Transactional
	@Override
	public void borrar(GP_PricingMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		// EXCLUIDO is persisted through the DAO update inside this method's transaction, together
		// with the new user and time.
		pricingMarcaDAO.actualizacion(entidad);
	}

	/**
	 * Returns the DAO's Boolean for the given pricing and brand without changing it; no
	 * transaction is opened here.
	 */
	@Override
	public Boolean obtenerPricingMarca(GP_Pricing pricing, Marca marca) {
		return pricingMarcaDAO.obtenerPricingMarca(pricing, marca);
	}

	/**
	 * Lists the brand links of one pricing with the order and filtering that the DAO applies.
	 */
	@Override
	public List<GP_PricingMarca> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingMarcaDAO.obtenerTodoPorPricing(pricing);
	}
}
