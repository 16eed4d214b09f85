/*
 * Data-access contract for PricingClase entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingClase;

public interface PricingClaseDAO extends GenericDAO<PricingClase, Integer> {


	/**
	 * Takes a Pricing and a ClaseServicio and answers with a boxed Boolean, which can also hold
	 * null.
	 */
	public Boolean obtenerPricingClase(Pricing pricing, ClaseServicio claseServicio);

}
