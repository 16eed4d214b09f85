package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingCategoria
 *
 */
public interface PricingCategoriaService extends GenericService<PricingCategoria, Integer> {

	/**
	 * Returns a Boolean that checks whether this category is already linked to the pricing.
	 */
	public Boolean obtenerPricingCategoria(Pricing pricing, Categoria categoria);
	/**
	 * Deletes every PricingCategoria in the list in one call.
	 */
	public void borrar(List<PricingCategoria> pricingCategorias);

}
