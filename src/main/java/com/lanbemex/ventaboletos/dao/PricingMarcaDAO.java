/*
 * Data-access contract for PricingMarca entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMarca;

public interface PricingMarcaDAO extends GenericDAO<PricingMarca, Integer> {


	/**
	 * Takes a Pricing and a Marca and answers with a boxed Boolean.
	 */
	public Boolean obtenerPricingMarca(Pricing pricing, Marca marca);

}
