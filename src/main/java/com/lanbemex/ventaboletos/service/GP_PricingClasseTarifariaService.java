package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingClasseTarifaria;

/**
 * Represents the contract for the services related to {@link GP_PricingClasseTarifaria} entity.
 * */
public interface GP_PricingClasseTarifariaService extends GenericService<GP_PricingClasseTarifaria, Integer> {
	
	/**
	 * Returns a Boolean verdict on the given code; the parameter name is capitalised.
	 */
	Boolean validacionSigla(String Sigla);
	
}
