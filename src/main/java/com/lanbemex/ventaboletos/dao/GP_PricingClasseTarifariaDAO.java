package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_PricingClasseTarifaria;

/**
 * Data access for the fare classes (classe tarifaria) of the pricing management.
 */
public interface GP_PricingClasseTarifariaDAO extends GenericDAO<GP_PricingClasseTarifaria, Integer> {

	/**
	 * Checks the sigla and answers with a Boolean, not the matching rows.
	 */
	public Boolean validacionSigla(String sigla);

}
