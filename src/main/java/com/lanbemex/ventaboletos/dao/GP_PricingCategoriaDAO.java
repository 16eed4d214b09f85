package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;

import java.util.List;

/**
 * Data access for the passenger categories (categoria) linked to a GP_Pricing.
 */
public interface GP_PricingCategoriaDAO extends GenericDAO<GP_PricingCategoria, Integer> {

	/**
	 * Answers with a Boolean for the pricing and category pair instead of returning rows.
	 */
	public Boolean obtenerPricingCategoria(GP_Pricing pricing, Categoria categoria);

	/**
	 * Every category row of the pricing.
	 */
	public List<GP_PricingCategoria> obtenerTodoPorPricing(GP_Pricing pricing);

}
