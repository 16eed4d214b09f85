package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import java.util.List;

/**
 * Data access for GP_PricingPuntoVenta rows of a GP_Pricing; the methods are the ones
 * GP_PricingPuntoVentaHibernateDAO implements.
 */
public interface GP_PricingPuntoVentaDAO extends GenericDAO<GP_PricingPuntoVenta, Integer> {

	/**
	 * Answers with a Boolean for the pricing and point of sale pair, not rows.
	 */
	public Boolean obtenerPricingPuntoVenta(GP_Pricing pricing, PuntoVenta puntoVenta);

	/**
	 * Every point of sale row of the pricing.
	 */
	public List<GP_PricingPuntoVenta> obtenerTodoPorPricing(GP_Pricing pricing);

}
