package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingGestao;

/**
 * Represents the contract for the services related to {@link GP_PricingGestao} entity.
 * */
public interface GP_PricingGestaoService extends GenericService<GP_PricingGestao, Integer> {
	
}
