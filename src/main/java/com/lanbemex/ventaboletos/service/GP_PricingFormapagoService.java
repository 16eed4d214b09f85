package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingFormapago} entity.
 * */
public interface GP_PricingFormapagoService extends GenericService<GP_PricingFormapago, Integer> {
	
	/**
	 * Returns every payment form row belonging to the given pricing.
	 */
	List<GP_PricingFormapago> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
