package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingPuntoVenta
 *
 */
public interface PricingPuntoVentaService extends GenericService<PricingPuntoVenta, Integer> {

	/**
	 * Returns a Boolean that checks whether this point of sale is already linked to the pricing.
	 */
	public Boolean obtenerPricingPuntoVenta(Pricing pricing, PuntoVenta puntoVenta);
	/**
	 * Deletes every PricingPuntoVenta in the list in one call.
	 */
	public void borrar(List<PricingPuntoVenta> pricingPuntoVentas);

}
