/*
 * Declares the GP_PricingTipoServicio service keyed by Integer. It adds a Boolean check for one
 * pricing and TipoServicio pair and a lookup of every row for one pricing.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;

import java.util.List;

public interface GP_PricingTipoServicioService extends GenericService<GP_PricingTipoServicio, Integer> {
	
	public Boolean obtenerPricingTipoServicio(GP_Pricing pricing, TipoServicio tipoServicio);
	
	public List<GP_PricingTipoServicio> obtenerTodoPorPricing(GP_Pricing pricing); 

}
