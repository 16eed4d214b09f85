/*
 * Extends GenericService for PricingEspecifico with Long ids, adding name search, cloning and
 * multi-criteria search. Cloning takes a source id, a new name and category rows. The broad search
 * combines list filters with a date window.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;

import java.util.Date;
import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingEspecifico
 *
 */
public interface PricingEspecificoService extends GenericService<PricingEspecifico, Long> {

	/**
	 * This overload takes a whole entity as the filter.
	 */
	public List<PricingEspecifico> buscarPorNome(PricingEspecifico filter);
	/**
	 * This overload takes only a string filter.
	 */
	public List<PricingEspecifico> buscarPorNome(String filter);
	/**
	 * The source is given by Long id, and the category list is supplied by the caller.
	 */
	public PricingEspecifico clonarPricing(Long id_Pricing, String nombre,	 List<PricingEspecificoCategoria> pricingCategorias);
	/**
	 * Takes lists of companies, service classes, origins and destinations, plus start and end
	 * dates.
	 */
	public List<PricingEspecifico> buscar(List<Empresa> empresa
			, List<ClaseServicio> claseServicio, List<Parada> origen, List<Parada> destino
			, Date fechaVigencia, Date fechaTermino);
}
