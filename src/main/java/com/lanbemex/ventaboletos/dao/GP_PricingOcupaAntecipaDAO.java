package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import java.util.List;

/**
 * Data access for GP_PricingOcupaAntecipa rows of a GP_Pricing; the methods are the ones
 * GP_PricingOcupaAntecipaHibernateDAO implements.
 */
public interface GP_PricingOcupaAntecipaDAO extends GenericDAO<GP_PricingOcupaAntecipa, Integer> {

	/**
	 * Rows of the pricing given by its id, not the entity.
	 */
	public List<GP_PricingOcupaAntecipa> buscarOcupaAntecipaPricing(Integer pricingId);

	/**
	 * Same lookup by id, narrowed to active rows.
	 */
	public List<GP_PricingOcupaAntecipa> buscarOcupaAntecipaPricingAtivos(Integer pricingId);

	/**
	 * Every row of the pricing, looked up by the entity.
	 */
	public List<GP_PricingOcupaAntecipa> obtenerTodoPorPricing(GP_Pricing pricing);

}
