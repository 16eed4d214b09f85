package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingClasseTarifaria
 *
 */
public interface PricingClasseTarifariaService extends GenericService<PricingClasseTarifaria, Integer> {

	/**
	 * The returned Boolean reports whether the sigla passes validation.
	 */
	public Boolean validacionSigla(String sigla);

}
