package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Pricing;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Data access for Pricing entities keyed by Integer, with several overloaded searches.
 */
public interface PricingDAO extends GenericDAO<Pricing, Integer> {

	/**
	 * Filters by description, company, line, point of sale and an amount range.
	 */
	public List<Pricing> buscar(String descripcion, Empresa empresa, Short linea,
			Integer idpuntoVenta, BigDecimal importeMinimo, BigDecimal importeMaximo);
	
	public List<Pricing> buscarPorNombre(String nome);
	
	
	/**
	 * Overload that filters by ids, payment form, moment, date range, currency and status.
	 */
	public List<Pricing> buscar(Integer idEmpresa,
			String formaPago,
			Integer momento,
			Date fechaInicio,
			Date fechaFim,
			Integer idMoeda,
			Integer status);
			
	/**
	 * Unlike the other overloads this returns Integer values, not Pricing entities.
	 */
	public List<Integer> buscar(Integer idEmpresa);

 
}
