package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingCtrl;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingCtrl
 *
 */
public interface PricingCtrlService extends GenericService<PricingCtrl, Integer> {
	/**
	 * Takes no argument and returns the single PricingCtrl entry.
	 */
	public PricingCtrl obtenerPricingCtrl();
	/**
	 * Inserts or updates depending on the state of the given entity, and returns the saved entity.
	 */
	public PricingCtrl suscribirOrActualizacion(PricingCtrl pricingCtrl);

}
