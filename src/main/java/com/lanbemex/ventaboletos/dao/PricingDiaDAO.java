/*
 * Data-access contract for PricingDia entities with Integer keys, adding one search that takes a
 * PricingDia and returns a list of them.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingDia;

import java.util.List;

public interface PricingDiaDAO extends GenericDAO<PricingDia, Integer> {


	public List<PricingDia> buscarTraslapa(PricingDia entidad);

}
