package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.Marca;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingMarca} entity.
 * */
public interface GP_PricingMarcaService extends GenericService<GP_PricingMarca, Integer> {
	
	/**
	 * Returns a Boolean telling whether this pricing already has the given brand.
	 */
	Boolean obtenerPricingMarca(GP_Pricing pricing, Marca marca);
	/**
	 * Returns every brand row belonging to the given pricing.
	 */
	List<GP_PricingMarca> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
