package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;

import java.util.List;

/**
 * Data access for the trips (corridaCtrl) linked to a GP_Pricing.
 */
public interface GP_PricingCorridaDAO extends GenericDAO<GP_PricingCorrida, Integer> {

	/**
	 * Answers with a Boolean for the pricing and trip pair, not rows.
	 */
	public Boolean obtenerPricingCorrida(GP_Pricing pricing, CorridaCtrl corrida);

	/**
	 * Every trip row of the pricing.
	 */
	public List<GP_PricingCorrida> obtenerTodoPorPricing(GP_Pricing pricing);

}
