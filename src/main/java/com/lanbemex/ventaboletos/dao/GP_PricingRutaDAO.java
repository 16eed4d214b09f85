package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import java.util.List;

/**
 * Data access for GP_PricingRuta rows of a GP_Pricing; the methods are the ones
 * GP_PricingRutaHibernateDAO implements.
 */
public interface GP_PricingRutaDAO extends GenericDAO<GP_PricingRuta, Integer> {

	/**
	 * Answers with a Boolean for the pricing and route pair, not rows.
	 */
	public Boolean obtenerPricingRuta(GP_Pricing pricing, Ruta ruta);

	/**
	 * Every route row of the pricing.
	 */
	public List<GP_PricingRuta> obtenerTodoPorPricing(GP_Pricing pricing);

}
