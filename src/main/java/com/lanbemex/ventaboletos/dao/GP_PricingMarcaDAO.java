package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.Marca;
import java.util.List;

/**
 * Data access for GP_PricingMarca rows of a GP_Pricing; the methods are the ones
 * GP_PricingMarcaHibernateDAO implements.
 */
public interface GP_PricingMarcaDAO extends GenericDAO<GP_PricingMarca, Integer> {

	/**
	 * Answers with a Boolean for the pricing and brand pair, not rows.
	 */
	public Boolean obtenerPricingMarca(GP_Pricing pricing, Marca marca);

	/**
	 * Every brand row of the pricing.
	 */
	public List<GP_PricingMarca> obtenerTodoPorPricing(GP_Pricing pricing);

}
