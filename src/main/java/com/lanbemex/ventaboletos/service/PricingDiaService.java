package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingDia;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingDia
 *
 */
public interface PricingDiaService extends GenericService<PricingDia, Integer> {

	/**
	 * Returns the PricingDia entries that overlap the given one.
	 */
	public List<PricingDia> buscarTraslapa(PricingDia pricingDia);
	/**
	 * Deletes the whole list in one call.
	 */
	public void borrar(List<PricingDia> pricingDias);

}
