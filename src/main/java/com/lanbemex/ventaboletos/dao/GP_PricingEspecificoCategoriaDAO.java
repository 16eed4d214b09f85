package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;

/**
 * Data access for GP_PricingEspecificoCategoria entities keyed by Long.
 */
public interface GP_PricingEspecificoCategoriaDAO extends GenericDAO<GP_PricingEspecificoCategoria, Long> {

	/**
	 * Boolean result reports whether an equivalent category row already exists.
	 */
	public Boolean isDuplicado(GP_PricingEspecificoCategoria entidade);

}
