package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingPuntoVenta} entity.
 * */
public interface GP_PricingPuntoVentaService extends GenericService<GP_PricingPuntoVenta, Integer> {
	
	/**
	 * Returns a Boolean telling whether this pricing already has the given point of sale.
	 */
	Boolean obtenerPricingPuntoVenta(GP_Pricing pricing, PuntoVenta puntoVenta);
	/**
	 * Returns every point of sale row belonging to the given pricing.
	 */
	List<GP_PricingPuntoVenta> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
