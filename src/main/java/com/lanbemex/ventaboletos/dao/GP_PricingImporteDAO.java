package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.Moneda;
import java.util.List;

/**
 * Data access for GP_PricingImporte rows of a GP_Pricing; the methods are the ones
 * GP_PricingImporteHibernateDAO implements.
 */
public interface GP_PricingImporteDAO extends GenericDAO<GP_PricingImporte, Integer> {

	/**
	 * Amount rows of the pricing in this currency.
	 */
	public List<GP_PricingImporte> buscarMoneda(GP_PricingImporte pricingImporte, Moneda moneda);

	/**
	 * Every amount row of the pricing.
	 */
	public List<GP_PricingImporte> obtenerTodoPorPricing(GP_Pricing pricing);

}
