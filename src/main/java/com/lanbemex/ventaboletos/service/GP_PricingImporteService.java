package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.Moneda;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingImporte} entity.
 * */
public interface GP_PricingImporteService extends GenericService<GP_PricingImporte, Integer> {
	
	/**
	 * Returns the amount rows that match the given currency.
	 */
	List<GP_PricingImporte> buscarMoneda(GP_PricingImporte pricingImporte, Moneda moneda);
	/**
	 * Returns every amount row belonging to the given pricing.
	 */
	List<GP_PricingImporte> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
