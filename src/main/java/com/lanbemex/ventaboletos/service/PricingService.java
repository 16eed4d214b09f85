/*
 * Extends GenericService for Pricing with Integer ids, adding physical deletion, activation
 * toggles, cloning, two filtered searches and a bulk exclusion by day count. Searches take either
 * scalar pricing attributes or ids with a travel date range.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Pricing;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad Pricing
 *
 */
public interface PricingService extends GenericService<Pricing, Integer> {

	/**
	 * Kept separate from activation state, which is handled by inativar and ativar.
	 */
	public void borrarFisico(Pricing pricing);
	/**
	 * Filters by name, company, ticket count, advance days and two discount percentages.
	 */
	public List<Pricing> buscar(String nombPricing, Empresa empresa, Short cantboleto, Integer cantdiasanticipacion, BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo);
    List<Pricing> buscarPorNombre(String nombre);
	/**
	 * Paired with ativar to switch a pricing's active state.
	 */
	public void inativar(Pricing pricing);
	public void ativar(Pricing pricing);
	/**
	 * Clones a pricing under a new name.
	 */
	public Boolean clonarPricing(Integer pricingId, String nomePricing, boolean incluirPadraoPricingTipoPassagemPET);
	/**
	 * Filters by ids plus a travel start and end date.
	 */
	public List<Pricing> buscar(Integer pricingId, String nomepricing, Integer empresaId,
			Date dataViagemInicio, Date dataViagemFim, Integer origemId, Integer destinoId);
	/**
	 * Takes a count of days as its only argument.
	 */
	public void excluirPricing(Integer diasFimViagem);
}
