/*
 * Declares the GP_Pricing queries beyond GenericDAO: searches by name or by several fields, and a
 * review query returning GP_PricingRevisaoValoresVO rows.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingRevisaoValoresVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * Data access for the managed pricings (GP_Pricing), keyed by Integer.
 */
public interface GP_PricingDAO extends GenericDAO<GP_Pricing, Integer> {

	/**
	 * Filters by the name, the Empresa, cantboleto, cantdiasanticipacion and the two BigDecimal
	 * discount fields.
	 */
	public List<GP_Pricing> buscar(String nombPricing, Empresa empresa, Short cantboleto,
			Integer cantdiasanticipacion, BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo);

	public List<GP_Pricing> buscarPorNombre(String nombPricing);

	/**
	 * Takes id lists for class, marca, route and tramo, plus a GP_PricingVigencia list.
	 */
	public List<GP_PricingRevisaoValoresVO> buscarPricingRevisaoValoresVO(List<Integer> classeServicioIds,
			List<Integer> marcaIds, List<Integer> rutaIds, List<Integer> tramoIds,
			List<GP_PricingVigencia> lsPricingVigencia);
}
