/*
 * Data-access contract for PricingOcupaAntecipa entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;

import java.util.List;

public interface PricingOcupaAntecipaDAO extends GenericDAO<PricingOcupaAntecipa, Integer> {


	/**
	 * Takes the Pricing id as an Integer rather than the Pricing entity.
	 */
	public List<PricingOcupaAntecipa> buscarOcupaAntecipaPricing(Integer idPricing);

}
