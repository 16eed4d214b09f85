package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingAsiento
 *
 */
public interface PricingAsientoService extends GenericService<PricingAsiento, Integer> {

	/**
	 * Returns the seat entries of the given pricing that match the string filter.
	 */
	public List<PricingAsiento> obtenerPricingAsiento(Pricing pricing, String asiento);
	/**
	 * Deletes the whole list of seat entries in a single call.
	 */
	public void borrar(List<PricingAsiento> pricingAsientos);

}
