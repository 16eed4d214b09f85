package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingRuta
 *
 */
public interface PricingRutaService extends GenericService<PricingRuta, Integer> {

	/**
	 * Returns a Boolean that checks whether this route is already linked to the pricing.
	 */
	public Boolean obtenerPricingRuta(Pricing pricing, Ruta ruta);
	/**
	 * Deletes every PricingRuta in the list in one call.
	 */
	public void borrar(List<PricingRuta> pricingRutas);

}
