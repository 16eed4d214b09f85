/*
 * Declares GP_PricingEspecifico searches beyond GenericDAO: by name, given either as an entity or
 * as a String, and by lists of companies, classes and stops within a date range.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;

import java.util.Date;
import java.util.List;

/**
 * Data access for GP_PricingEspecifico entities keyed by Long, with name and list-based searches.
 */
public interface GP_PricingEspecificoDAO extends GenericDAO<GP_PricingEspecifico, Long>{

	/**
	 * Overloads the String version below, so a literal null argument is ambiguous at compile time
	 * unless it is cast.
	 */
	public List<GP_PricingEspecifico> buscarPorNome(GP_PricingEspecifico entidad);
	
	public List<GP_PricingEspecifico> buscarPorNome(String descripcion);
	
	/**
	 * Origin and destination are separate Parada lists; the dates are java.util.Date.
	 */
	public List<GP_PricingEspecifico> buscar(List<Empresa> empresaList, 
            List<ClaseServicio> tipoClasses, 
            List<Parada> origenList, 
            List<Parada> destinoList, 
            Date dataInicio, 
            Date dataFim);
	
}
