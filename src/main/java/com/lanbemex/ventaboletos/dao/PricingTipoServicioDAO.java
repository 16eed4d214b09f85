/*
 * Data-access contract for PricingTipoServicio entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;

public interface PricingTipoServicioDAO extends GenericDAO<PricingTipoServicio, Integer> {


	/**
	 * Takes a Pricing and a TipoServicio and answers with a boxed Boolean, which can also hold
	 * null.
	 */
	public Boolean obtenerPricingTipoServicio(Pricing pricing, TipoServicio tipoServicio);

}
