/*
 * Data-access contract for PricingCategoria entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;

public interface PricingCategoriaDAO extends GenericDAO<PricingCategoria, Integer> {


	/**
	 * Takes a Pricing and a Categoria and answers with a boxed Boolean, a type that can also hold
	 * null.
	 */
	public Boolean obtenerPricingCategoria(Pricing pricing, Categoria categoria);

}
