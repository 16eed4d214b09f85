package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;

import java.util.List;

/**
 * Data access for the service classes (claseServicio) linked to a GP_Pricing.
 */
public interface GP_PricingClaseDAO extends GenericDAO<GP_PricingClase, Integer> {

	/**
	 * Answers with a Boolean for the pricing and class pair, not rows.
	 */
	public Boolean obtenerPricingClase(GP_Pricing pricing, ClaseServicio claseServicio);

	/**
	 * Every class row of the pricing.
	 */
	public List<GP_PricingClase> obtenerTodoPorPricing(GP_Pricing pricing);

}
