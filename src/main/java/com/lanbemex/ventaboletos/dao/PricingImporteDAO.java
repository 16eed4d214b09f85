/*
 * Data-access contract for PricingImporte entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.PricingImporte;

import java.util.List;

public interface PricingImporteDAO extends GenericDAO<PricingImporte, Integer> {


	/**
	 * Takes a PricingImporte together with a Moneda and returns a list of PricingImporte.
	 */
	public List<PricingImporte> buscarMoneda(PricingImporte entidade, Moneda moneda);

}
