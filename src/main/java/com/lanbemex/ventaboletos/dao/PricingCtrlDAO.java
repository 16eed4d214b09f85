/*
 * Data-access contract for PricingCtrl entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingCtrl;

public interface PricingCtrlDAO extends GenericDAO<PricingCtrl, Integer>{

	/**
	 * Takes no argument and returns a single PricingCtrl rather than a list.
	 */
	public PricingCtrl obtenerPricingCtrl();
	
}
