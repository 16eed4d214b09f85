package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;

/**
 * Represents the contract for the services related to {@link GP_PricingEspecificoCategoria} entity.
 * */
public interface GP_PricingEspecificoCategoriaService extends GenericService<GP_PricingEspecificoCategoria, Long> {
	
}
