package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCanalVendas;

/**
 * Data access for GP_PricingEspecificoCanalVendas entities keyed by Long.
 */
public interface GP_PricingEspecificoCanalVendasDAO extends GenericDAO<GP_PricingEspecificoCanalVendas, Long> {

	/**
	 * Boolean result reports whether an equivalent sales channel row already exists.
	 */
	public Boolean isDuplicado(GP_PricingEspecificoCanalVendas entidade);

}
