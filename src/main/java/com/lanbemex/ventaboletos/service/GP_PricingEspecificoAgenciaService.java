package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoAgencia;

/**
 * Represents the contract for the services related to {@link GP_PricingEspecificoAgencia} entity.
 * */
public interface GP_PricingEspecificoAgenciaService extends GenericService<GP_PricingEspecificoAgencia, Long> {
	
	/**
	 * Returns a Boolean telling whether this agency entry already exists for its pricing.
	 */
	Boolean existeAgenciaPricing(GP_PricingEspecificoAgencia agencia);
	
}
