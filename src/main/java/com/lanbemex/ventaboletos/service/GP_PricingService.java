package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;

import java.math.BigDecimal;
import java.util.List;

/**
 * Main pricing service. It adds search, activation state and cloning to the generic operations.
 */
public interface GP_PricingService extends GenericService<GP_Pricing, Integer> {
	
	/**
	 * A separate call from the inherited borrar. The name points to a physical delete rather than
	 * whatever borrar does.
	 */
	void borrarFisico(GP_Pricing gp_Pricing);
	
	/**
	 * Search with several optional-looking filters. valorDesde and valorHasta bound a value range
	 * as BigDecimal.
	 */
	List<GP_Pricing> buscar(String nombre, Empresa empresa, Short estado, Integer grupo, BigDecimal valorDesde, BigDecimal valorHasta);
	
	List<GP_Pricing> buscarPorNombre(String nombre);
	
	/**
	 * Changes the activation state of a pricing, paired with ativar below.
	 */
	void inativar(GP_Pricing gp_Pricing);
	
	void ativar(GP_Pricing gp_Pricing);

	/**
	 * Clones the pricing with the given id under a new name and reports the outcome as a Boolean.
	 */
	Boolean clonarPricing(Integer idPricing, String nombre, boolean modTodosDatos);
	
	/**
	 * Same inputs as clonarPricing plus quitAsociaRuta, and it returns the new GP_Pricing instead
	 * of a flag.
	 */
	GP_Pricing clonarGP_Pricing(Integer idPricing, String nombre, boolean modTodosDatos, boolean quitAsociaRuta);

}
