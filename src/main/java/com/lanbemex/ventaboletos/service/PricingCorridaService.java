package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingCorrida
 *
 */
public interface PricingCorridaService extends GenericService<PricingCorrida, Integer> {

	/**
	 * Returns a Boolean that checks whether this corrida is already linked to the pricing.
	 */
	public Boolean obtenerPricingCorrida(Pricing pricing, CorridaCtrl corridaCtrl);
	/**
	 * Deletes every PricingCorrida in the list in one call.
	 */
	public void borrar(List<PricingCorrida> pricingCorridas);
	
}
