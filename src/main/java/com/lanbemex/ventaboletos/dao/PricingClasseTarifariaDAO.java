/*
 * Data-access contract for PricingClasseTarifaria entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;

public interface PricingClasseTarifariaDAO extends GenericDAO<PricingClasseTarifaria, Integer> {


	/**
	 * Takes only the sigla text and answers with a boxed Boolean.
	 */
	public Boolean validacionSigla(String sigla);

}
