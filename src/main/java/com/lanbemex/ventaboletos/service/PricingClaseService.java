package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingClase;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingClase
 *
 */
public interface PricingClaseService extends GenericService<PricingClase, Integer> {

	/**
	 * Returns a Boolean that checks whether this service class is already linked to the pricing.
	 */
	public Boolean obtenerPricingClase(Pricing pricing, ClaseServicio claseServicio);
	/**
	 * Deletes every PricingClase in the list in one call.
	 */
	public void borrar(List<PricingClase> pricingClases);

}
