package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;
import java.util.List;

/**
 * Data access for GP_PricingFormapago rows of a GP_Pricing; the methods are the ones
 * GP_PricingFormapagoHibernateDAO implements.
 */
public interface GP_PricingFormapagoDAO extends GenericDAO<GP_PricingFormapago, Integer> {

	/**
	 * Every payment-form row of the pricing.
	 */
	public List<GP_PricingFormapago> obtenerTodoPorPricing(GP_Pricing pricing);

}
