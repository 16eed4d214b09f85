package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoCanalVendas;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingEspecificoCanalVendas
 *
 */
public interface PricingEspecificoCanalVendasService extends GenericService<PricingEspecificoCanalVendas, Long> {

	/**
	 * The returned Boolean says whether this sales channel is already linked to the specific
	 * pricing.
	 */
	public Boolean existeCanalVendasPricing(PricingEspecificoCanalVendas pricingEspecificoCanalVendas);

}
