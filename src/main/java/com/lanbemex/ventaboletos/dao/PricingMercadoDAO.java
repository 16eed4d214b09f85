/*
 * Data-access contract for PricingMercado entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMercado;

public interface PricingMercadoDAO extends GenericDAO<PricingMercado, Integer> {


	/**
	 * Unlike the other Pricing checks, which take one linked entity, this one takes two Parada
	 * values, origen first and destino second.
	 */
	public Boolean obtenerPricingMercado(Pricing pricing, Parada origen, Parada destino);

}
