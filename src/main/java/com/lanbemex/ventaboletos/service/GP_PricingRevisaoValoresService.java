/*
 * Declares a service for GP_PricingRevisaoValoresVO objects keyed by Long. It inherits the generic
 * list, lookup, save, update and delete calls and adds one query that combines seven pricing
 * filter lists.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingClase;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingRevisaoValoresVO;

import java.util.List;

public interface GP_PricingRevisaoValoresService extends GenericService<GP_PricingRevisaoValoresVO, Long> {
	
	/**
	 * Each list has its own element type, so the compiler rejects a list passed in the wrong
	 * position even though all seven are List parameters. The result is a flat list of value
	 * objects.
	 */
	public List<GP_PricingRevisaoValoresVO> buscarPricingRevisaoValoresVO(
			List<GP_PricingVigencia> lVigencias,
			List<GP_PricingClase> lClase, List<GP_PricingMarca> lMarca, 
			List<GP_PricingMercado> lMercado, List<GP_PricingOcupaAntecipa> lOcupaAntecipa, 
			List<GP_PricingCorrida> lCorrida, List<GP_PricingRuta> lRuta);

}
