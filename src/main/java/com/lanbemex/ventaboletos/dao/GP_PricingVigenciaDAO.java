package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import java.util.Date;
import java.util.List;

/**
 * Data access for GP_PricingVigencia rows of a GP_Pricing; the methods are the ones
 * GP_PricingVigenciaHibernateDAO implements.
 */
public interface GP_PricingVigenciaDAO extends GenericDAO<GP_PricingVigencia, Integer> {

	/**
	 * Validity rows matching the given one.
	 */
	public List<GP_PricingVigencia> buscarPorVigencias(GP_PricingVigencia pv);

	/**
	 * Whether the period from inicio to fim can be stored for the pricing and validity.
	 */
	public Boolean podeSalvar(GP_Pricing pricing, GP_PricingVigencia pricingVigencia, Date inicio, Date fim);

	/**
	 * Every validity row of the pricing.
	 */
	public List<GP_PricingVigencia> obtenerTodoPorPricing(GP_Pricing pricing);

}
