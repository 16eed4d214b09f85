package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoAgencia;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingEspecificoAgencia
 *
 */
public interface PricingEspecificoAgenciaService extends GenericService<PricingEspecificoAgencia, Long> {

	/**
	 * The returned Boolean says whether this agency is already linked to the specific pricing.
	 */
	public Boolean existeAgenciaPricing(PricingEspecificoAgencia pricingEspecificoAgencia);

}
