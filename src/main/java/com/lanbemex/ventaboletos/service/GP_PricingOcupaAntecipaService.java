/*
 * Declares get, insert, update and delete for GP_PricingOcupaAntecipa without extending the
 * generic service, plus loaders that fetch rows by pricing id or by GP_Pricing and build VO and
 * legend VO lists.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaLegendaVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaVO;

import java.util.List;

public interface GP_PricingOcupaAntecipaService  {
	
	GP_PricingOcupaAntecipa obtenerID(Integer pricingocupaantecipaId) throws BusinessException ; 
	
	GP_PricingOcupaAntecipa suscribir(GP_PricingOcupaAntecipa gpOcupaAntecipa) throws BusinessException ; 
	
	GP_PricingOcupaAntecipa actualizacion(GP_PricingOcupaAntecipa gpOcupaAntecipa) throws BusinessException ; 
	
	void borrar(GP_PricingOcupaAntecipa gpOcupaAntecipa)  ;  	
	
	/**
	 * Returns a list of entities from a single entity argument, unlike insert and update, which
	 * return one entity.
	 */
	List<GP_PricingOcupaAntecipa> updateList(GP_PricingOcupaAntecipa gpOcupaAntecipa);
	
	List<GP_PricingOcupaAntecipaVO> carregarPricingOcupaAntecipaVO(Integer idPricing);
	
	List<GP_PricingOcupaAntecipa> carregarPricingOcupaAntecipa(Integer idPricing);
	
	List<GP_PricingOcupaAntecipaLegendaVO> carregarPricingOcupaAntecipaLegenda(Integer idPricing);
	
	/**
	 * These overloads build the VO and legend lists from entity lists already loaded, rather than
	 * from a pricing id.
	 */
	List<GP_PricingOcupaAntecipaVO> carregarPricingOcupaAntecipaVO(List<GP_PricingOcupaAntecipa> pricingOcupaAntecipas);
	
	List<GP_PricingOcupaAntecipaLegendaVO> carregarPricingOcupaAntecipaLegenda(List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa);
	
	List<GP_PricingOcupaAntecipa> obtenerTodoPorPricing(GP_Pricing pricingBD);
	
}
