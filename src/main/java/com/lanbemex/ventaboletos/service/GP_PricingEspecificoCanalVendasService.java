package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCanalVendas;

/**
 * Represents the contract for the services related to {@link GP_PricingEspecificoCanalVendas} entity.
 * */
public interface GP_PricingEspecificoCanalVendasService extends GenericService<GP_PricingEspecificoCanalVendas, Long> {
	
	/**
	 * Returns a Boolean telling whether this sales channel entry already exists for its pricing.
	 */
	Boolean existeCanalVendasPricing(GP_PricingEspecificoCanalVendas pricingEspecificoCanalVendas);
	
}
