package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;

import java.util.Date;
import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingVigencia
 *
 */
public interface PricingVigenciaService extends GenericService<PricingVigencia, Integer> {

	/**
	 * Searches for validity periods that match the filter.
	 */
	public List<PricingVigencia> buscarPorVigencias(PricingVigencia filter);
	/**
	 * The returned Boolean says whether the validity period from fechaVigencia to fechaTermino can
	 * be saved for the pricing.
	 */
	public Boolean podeSalvar(Pricing pricing, PricingVigencia pricingVigencia, Date inicio,
			Date fim);

	/**
	 * Deletes the whole list in one call.
	 */
	public void borrar(List<PricingVigencia> pricingVigencias);
}
