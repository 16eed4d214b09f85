/*
 * Data-access contract for PricingVigencia entities with Integer keys, adding one search and one
 * podeSalvar check.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;

import java.util.Date;
import java.util.List;

public interface PricingVigenciaDAO extends GenericDAO<PricingVigencia, Integer> {



	/**
	 * Takes a PricingVigencia as input and returns a list of them.
	 */
	public List<PricingVigencia> buscarPorVigencias(PricingVigencia entidad);
	
	/**
	 * Takes a Pricing, a PricingVigencia and two Date bounds, and answers with a boxed Boolean.
	 */
	public Boolean podeSalvar(Pricing pricing, PricingVigencia pricingVigencia, Date data1, Date fim);

}
