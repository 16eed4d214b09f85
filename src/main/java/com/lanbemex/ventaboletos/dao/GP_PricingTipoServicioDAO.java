package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import java.util.List;

/**
 * Data access for GP_PricingTipoServicio rows of a GP_Pricing; the methods are the ones
 * GP_PricingTipoServicioHibernateDAO implements.
 */
public interface GP_PricingTipoServicioDAO extends GenericDAO<GP_PricingTipoServicio, Integer> {

	/**
	 * Answers with a Boolean for the pricing and service type pair, not rows.
	 */
	public Boolean obtenerPricingTipoServicio(GP_Pricing pricing, TipoServicio tipoServicio);

	/**
	 * Every service type row of the pricing.
	 */
	public List<GP_PricingTipoServicio> obtenerTodoPorPricing(GP_Pricing pricing);

}
