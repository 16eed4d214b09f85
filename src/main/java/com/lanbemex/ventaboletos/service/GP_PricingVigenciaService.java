/*
 * Declares the GP_PricingVigencia service keyed by Integer. It adds a search driven by a sample
 * vigencia, a save check and a lookup of every vigencia for one pricing.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;

import java.util.Date;
import java.util.List;

public interface GP_PricingVigenciaService extends GenericService<GP_PricingVigencia, Integer> {
	
	List<GP_PricingVigencia> buscarPorVigencias(GP_PricingVigencia gp_PricingVigencia);
	
	/**
	 * Takes the candidate start and end dates as separate Date arguments beside the pricing and
	 * vigencia, and answers with a Boolean.
	 */
	public Boolean podeSalvar(GP_Pricing pricing, GP_PricingVigencia vigencia, Date dtInicio, Date dtTermino);
	
	public List<GP_PricingVigencia> obtenerTodoPorPricing(GP_Pricing pricing);

}
