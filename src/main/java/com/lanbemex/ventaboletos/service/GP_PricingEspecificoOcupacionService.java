package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;

/**
 * Represents the contract for the services related to {@link GP_PricingEspecificoOcupacion} entity.
 * */
public interface GP_PricingEspecificoOcupacionService extends GenericService<GP_PricingEspecificoOcupacion, Long> {
	
}
