package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingTipoPtoVta
 *
 */
public interface PricingTipoPtoVtaService extends GenericService<PricingTipoPtoVta, Integer> {

	/**
	 * Returns a Boolean that checks whether this point-of-sale type is already linked to the
	 * pricing.
	 */
	public Boolean obtenerPricingTipoPuntoVenta(Pricing pricing, TipoPuntoVenta tipoPuntoVenta);
	/**
	 * Deletes every PricingTipoPtoVta in the list in one call.
	 */
	public void borrar(List<PricingTipoPtoVta> pricingTipoPtoVtas);

}
