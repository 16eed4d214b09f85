package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.TipoServicio;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingTipoServicio
 *
 */
public interface PricingTipoServicioService extends GenericService<PricingTipoServicio, Integer> {

	/**
	 * Returns a Boolean that checks whether this service type is already linked to the pricing.
	 */
	public Boolean obtenerPricingTipoServicio(Pricing pricing, TipoServicio tipoServicio);
	/**
	 * Deletes every PricingTipoServicio in the list in one call.
	 */
	public void borrar(List<PricingTipoServicio> pricingTipoServicios);

}
