package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoAgencia;

/**
 * Data access for GP_PricingEspecificoAgencia entities; the key here is Long, not Integer.
 */
public interface GP_PricingEspecificoAgenciaDAO extends GenericDAO<GP_PricingEspecificoAgencia, Long>{
	
	/**
	 * Boolean result reports whether an equivalent agency row already exists.
	 */
	public Boolean isDuplicado(GP_PricingEspecificoAgencia pricingEspecificoAgencia);

}
