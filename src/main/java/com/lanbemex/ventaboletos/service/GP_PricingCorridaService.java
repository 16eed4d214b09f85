package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingCorrida} entity.
 * */
public interface GP_PricingCorridaService extends GenericService<GP_PricingCorrida, Integer> {
	
	/**
	 * Returns a Boolean telling whether this pricing already covers the given trip.
	 */
	Boolean obtenerPricingCorrida(GP_Pricing pricing, CorridaCtrl corrida);
	/**
	 * Returns every trip row belonging to the given pricing.
	 */
	List<GP_PricingCorrida> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
