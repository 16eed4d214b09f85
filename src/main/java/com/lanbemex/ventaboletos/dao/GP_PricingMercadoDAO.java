package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.Parada;
import java.util.List;

/**
 * Data access for GP_PricingMercado rows of a GP_Pricing; the methods are the ones
 * GP_PricingMercadoHibernateDAO implements.
 */
public interface GP_PricingMercadoDAO extends GenericDAO<GP_PricingMercado, Integer> {

	/**
	 * Answers with a Boolean for the pricing and origin-destination pair, not rows.
	 */
	public Boolean obtenerPricingMercado(GP_Pricing pricing, Parada origen, Parada destino);

	/**
	 * Every market row of the pricing.
	 */
	public List<GP_PricingMercado> obtenerTodoPorPricing(GP_Pricing pricing);

}
