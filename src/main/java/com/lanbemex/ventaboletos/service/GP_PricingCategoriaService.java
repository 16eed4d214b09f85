package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingCategoria} entity.
 * */
public interface GP_PricingCategoriaService extends GenericService<GP_PricingCategoria, Integer> {
	
	/**
	 * Returns a Boolean, not a list, telling whether this pricing already has the given category.
	 */
	Boolean obtenerPricingCategoria(GP_Pricing pricing, Categoria categoria);
	/**
	 * Returns every category row belonging to the given pricing.
	 */
	List<GP_PricingCategoria> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
