package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingClase} entity.
 * */
public interface GP_PricingClaseService extends GenericService<GP_PricingClase, Integer> {
	
	/**
	 * Returns a Boolean telling whether this pricing already has the given service class.
	 */
	Boolean obtenerPricingClase(GP_Pricing pricing, ClaseServicio clase);
	/**
	 * Returns every service class row belonging to the given pricing.
	 */
	List<GP_PricingClase> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
