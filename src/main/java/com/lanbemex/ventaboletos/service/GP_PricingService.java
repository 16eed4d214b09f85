/*
 * Declares the GP_Pricing service keyed by Integer. Besides the generic calls, it adds a physical
 * delete, a filtered search and a name search, and separate activate and deactivate calls. It also
 * has two clone calls that differ in their result and in an extra active flag.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;

import java.math.BigDecimal;
import java.util.List;

public interface GP_PricingService extends GenericService<GP_Pricing, Integer> {
	
	void borrarFisico(GP_Pricing gp_Pricing);
	
	List<GP_Pricing> buscar(String nombPricing, Empresa empresa, Short cantboleto, Integer cantdiasanticipacion, BigDecimal descuentoporcentaje, BigDecimal descuentoporcredondo);
	
	List<GP_Pricing> buscarPorNombre(String nombre);
	
	void inativar(GP_Pricing gp_Pricing);
	
	void ativar(GP_Pricing gp_Pricing);

	/**
	 * Takes the source pricing id, the name for the copy and the PET ticket-type flag. It reports
	 * only a Boolean, so a caller that must keep working with the copy needs the other clone
	 * method.
	 */
	Boolean clonarPricing(Integer pricingId, String nomePricing, boolean incluirPadraoPricingTipoPassagemPET);
	
	/**
	 * Same inputs as clonarPricing plus isPricingAtivo, and it returns the new GP_Pricing instead
	 * of a flag.
	 */
	GP_Pricing clonarGP_Pricing(Integer pricingId, String nomePricing, boolean incluirPadraoPricingTipoPassagemPET, boolean isPricingAtivo);

}
