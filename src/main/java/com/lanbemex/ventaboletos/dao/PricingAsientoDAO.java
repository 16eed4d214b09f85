/*
 * Data-access contract for PricingAsiento entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;

import java.util.List;

public interface PricingAsientoDAO extends GenericDAO<PricingAsiento, Integer> {


	/**
	 * Takes a Pricing plus an asiento string and returns a List, so callers must handle several
	 * matches or none.
	 */
	public List<PricingAsiento> obtenerPricingAsiento(Pricing pricing, String asiento);

}
