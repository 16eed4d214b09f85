package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingDia} entity.
 * */
public interface GP_PricingDiaService extends GenericService<GP_PricingDia, Integer> {
	
	/**
	 * Returns the day rows that overlap the given one, so an empty list means no overlap.
	 */
	List<GP_PricingDia> buscarTraslapa(GP_PricingDia pricingDia);
	/**
	 * Returns every day row belonging to the given pricing.
	 */
	List<GP_PricingDia> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
