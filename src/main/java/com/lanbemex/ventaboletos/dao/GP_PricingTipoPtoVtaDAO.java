package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import java.util.List;

/**
 * Data access for GP_PricingTipoPtoVta rows of a GP_Pricing; the methods are the ones
 * GP_PricingTipoPtoVtaHibernateDAO implements.
 */
public interface GP_PricingTipoPtoVtaDAO extends GenericDAO<GP_PricingTipoPtoVta, Integer> {

	/**
	 * Answers with a Boolean for the pricing and point-of-sale type pair, not rows.
	 */
	public Boolean obtenerPricingTipoPuntoVenta(GP_Pricing pricing, TipoPuntoVenta tipoPuntoVenta);

	/**
	 * Every point-of-sale type row of the pricing.
	 */
	public List<GP_PricingTipoPtoVta> obtenerTodoPorPricing(GP_Pricing pricing);

}
