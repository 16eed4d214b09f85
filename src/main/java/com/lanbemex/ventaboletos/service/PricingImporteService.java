package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.PricingImporte;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingImporte
 *
 */
public interface PricingImporteService extends GenericService<PricingImporte, Integer> {

	/**
	 * Returns the amounts of the given pricing that are in the given currency.
	 */
	public List<PricingImporte> buscarMoneda(PricingImporte pricing, Moneda filter);

}
