package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;

import java.util.List;

/**
 * Data access for the seat (asiento) entries of a GP_Pricing.
 */
public interface GP_PricingAsientoDAO extends GenericDAO<GP_PricingAsiento, Integer> {

	/**
	 * Seat entries of the pricing for this seat; a list, so several may match.
	 */
	public List<GP_PricingAsiento> obtenerPricingAsiento(GP_Pricing pricing, Integer asiento);

	/**
	 * Every seat entry of the pricing.
	 */
	public List<GP_PricingAsiento> obtenerTodoPorPricing(GP_Pricing pricing);

}
