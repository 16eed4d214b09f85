/*
 * Data-access contract for Pricing entities with Integer keys, adding three overloaded buscar
 * searches and one name search on top of GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Pricing;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface PricingDAO extends GenericDAO<Pricing, Integer> {

	/**
	 * Mixes filter kinds: an Empresa entity, a Short, an Integer and two BigDecimal values, which
	 * hold decimals exactly.
	 */
	public List<Pricing> buscar(String descripcion, Empresa empresa, Short cantboleto,
			Integer cantdiasanticipacion, BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo);
	
	/**
	 * Takes the nome text alone and returns a list of Pricing.
	 */
	public List<Pricing> buscarPorNombre(String nome);
	
	
	/**
	 * Overload that filters by pricing id, name, company, date range, origin and destination.
	 */
	public List<Pricing> buscar(Integer pricingId,
			String nomepricing,
			Integer empresaId,
			Date fechaInicio,
			Date fechaFim,
			Integer origemId,
			Integer destinoId);
			
	/**
	 * Unlike the other buscar overloads, it takes one Integer and returns Integer values rather
	 * than Pricing entities.
	 */
	public List<Integer> buscar(Integer diasFimViagem);

 
}
