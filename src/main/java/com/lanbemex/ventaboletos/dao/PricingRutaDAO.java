/*
 * Data-access contract for PricingRuta entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;

public interface PricingRutaDAO extends GenericDAO<PricingRuta, Integer> {


	/**
	 * Takes a Pricing and a Ruta and answers with a boxed Boolean.
	 */
	public Boolean obtenerPricingRuta(Pricing pricing, Ruta ruta);

}
