/*
 * Data-access contract for PricingPuntoVenta entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

public interface PricingPuntoVentaDAO extends GenericDAO<PricingPuntoVenta, Integer> {


	/**
	 * Takes a Pricing and a PuntoVenta and answers with a boxed Boolean, which can also hold null.
	 */
	public Boolean obtenerPricingPuntoVenta(Pricing pricing, PuntoVenta puntoVenta);

}
