/*
 * Data-access contract for PricingTipoPtoVta entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

public interface PricingTipoPtoVtaDAO extends GenericDAO<PricingTipoPtoVta, Integer> {


	/**
	 * Takes a Pricing and a TipoPuntoVenta and answers with a boxed Boolean, which can also hold
	 * null.
	 */
	public Boolean obtenerPricingTipoPuntoVenta(Pricing pricing, TipoPuntoVenta tipoPuntoVenta);

}
