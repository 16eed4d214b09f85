package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingMercado} entity.
 * */
public interface GP_PricingMercadoService extends GenericService<GP_PricingMercado, Integer> {
	
	/**
	 * Returns a Boolean telling whether this pricing already has the given origin and destination
	 * pair.
	 */
	Boolean obtenerPricingMercado(GP_Pricing pricing, Parada origen, Parada destino);
	/**
	 * Returns every market row belonging to the given pricing.
	 */
	List<GP_PricingMercado> obtenerTodoPorPricing(GP_Pricing pricing);
	
}
