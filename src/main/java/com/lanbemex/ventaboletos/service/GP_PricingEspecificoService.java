/*
 * Extends the generic service keyed by Long with name lookups, cloning and a filtered search for
 * GP_PricingEspecifico records.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.Date;
import java.util.List;

/**
 * Represents the contract for the services related to {@link GP_PricingEspecifico} entity.
 * */
public interface GP_PricingEspecificoService extends GenericService<GP_PricingEspecifico, Long> {
	
	/**
	 * This overload takes a whole entity, while the next one takes a bare String name.
	 */
	List<GP_PricingEspecifico> buscarPorNome(GP_PricingEspecifico pricingEspecifico);
	List<GP_PricingEspecifico> buscarPorNome(String Nome);
	
	/**
	 * Takes the source record's id, a new name and a category list.
	 */
	GP_PricingEspecifico clonarPricing(Long id, String novoNome, List<GP_PricingEspecificoCategoria> listaCategoria);
	
	/**
	 * Filters by lists of companies, service classes, origins and destinations, plus a validity
	 * date range.
	 */
	List<GP_PricingEspecifico> buscar(List<Empresa> listaEmpresa,
													List<ClaseServicio> listaClase,
													List<Parada> listaOrigen,
													List<Parada> listaDestino,
													Date vigenciaInicial, Date vigenciaFinal);
	
}
