package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMercado;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingMercado
 *
 */
public interface PricingMercadoService extends GenericService<PricingMercado, Integer> {

	/**
	 * The market is defined by the origin and destination pair, and the Boolean says whether that
	 * pair is already linked.
	 */
	public Boolean obtenerPricingMercado(Pricing pricing, Parada origen, Parada destino);
	/**
	 * Deletes every PricingMercado in the list in one call.
	 */
	public void borrar(List<PricingMercado> pricingMercados);

}
