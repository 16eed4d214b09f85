package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;

import java.util.List;

/**
 * Data access for the day and time ranges (dia) of a GP_Pricing.
 */
public interface GP_PricingDiaDAO extends GenericDAO<GP_PricingDia, Integer> {

	/**
	 * Day rows that overlap the given one.
	 */
	public List<GP_PricingDia> buscarTraslapa(GP_PricingDia pricingDia);

	/**
	 * Every day row of the pricing.
	 */
	public List<GP_PricingDia> obtenerTodoPorPricing(GP_Pricing pricing);

}
