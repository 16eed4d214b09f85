package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingAsiento} entity.
 * */
public interface GP_PricingAsientoService extends GenericService<GP_PricingAsiento, Integer> {
	
	/**
	 * Returns the seat rows of the given pricing filtered by the category value.
	 */
	List<GP_PricingAsiento> obtenerPricingAsiento(GP_Pricing pricing, Integer asiento);
	/**
	 * Returns every seat row belonging to the given pricing.
	 */
	List<GP_PricingAsiento> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
