/*
 * Declares the GP_PricingTipoPtoVta service keyed by Integer. It adds a Boolean check for one
 * pricing and TipoPuntoVenta pair and a lookup of every row for one pricing.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

public interface GP_PricingTipoPtoVtaService extends GenericService<GP_PricingTipoPtoVta, Integer> {
	
	public Boolean obtenerPricingTipoPuntoVenta(GP_Pricing pricing, TipoPuntoVenta tipoPuntoVenta);
	
	public List<GP_PricingTipoPtoVta> obtenerTodoPorPricing(GP_Pricing pricing);

}
