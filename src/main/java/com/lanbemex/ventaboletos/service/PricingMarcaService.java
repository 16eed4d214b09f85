package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMarca;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingMarca
 *
 */
public interface PricingMarcaService extends GenericService<PricingMarca, Integer> {

	/**
	 * Returns a Boolean that checks whether this marca is already linked to the pricing.
	 */
	public Boolean obtenerPricingMarca(Pricing pricing, Marca marca);
	/**
	 * Deletes every PricingMarca in the list in one call.
	 */
	public void borrar(List<PricingMarca> pricingMarcas);

}
