/*
 * Data-access contract for PricingCorrida entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;

public interface PricingCorridaDAO extends GenericDAO<PricingCorrida, Integer> {


	/**
	 * Takes a Pricing and a CorridaCtrl, not a plain corrida entity, and answers with a boxed
	 * Boolean.
	 */
	public Boolean obtenerPricingCorrida(Pricing pricing, CorridaCtrl corrida);

}
