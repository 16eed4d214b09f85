/*
 * Data-access contract for PricingEspecifico entities with Long keys, adding two name searches and
 * one search that filters on several lists.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;

import java.util.Date;
import java.util.List;

public interface PricingEspecificoDAO extends GenericDAO<PricingEspecifico, Long>{

	/**
	 * The two buscarPorNome overloads accept either a whole PricingEspecifico or only a
	 * descripcion string.
	 */
	public List<PricingEspecifico> buscarPorNome(PricingEspecifico entidad);
	
	public List<PricingEspecifico> buscarPorNome(String descripcion);
	
	/**
	 * Every filter except the two dates is a List, so one call can match several Empresa,
	 * ClaseServicio and Parada values.
	 */
	public List<PricingEspecifico> buscar(List<Empresa> empresaList, 
            List<ClaseServicio> tipoClasses, 
            List<Parada> origenList, 
            List<Parada> destinoList, 
            Date dataInicio, 
            Date dataFim);
	
}
