/*
 * Declares the GP_PricingRuta service keyed by Integer. It adds a Boolean check for one pricing
 * and ruta pair and a lookup of every row for one pricing.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

public interface GP_PricingRutaService extends GenericService<GP_PricingRuta, Integer> {
	
	public Boolean obtenerPricingRuta(GP_Pricing pricing, Ruta ruta);
	
	public List<GP_PricingRuta> obtenerTodoPorPricing(GP_Pricing pricing);

}
