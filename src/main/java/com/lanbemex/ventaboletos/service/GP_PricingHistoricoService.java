package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GP_PricingHistorico;

/**
 * Represents the contract for the services related to {@link GP_PricingHistorico} entity.
 * */
public interface GP_PricingHistoricoService extends GenericService<GP_PricingHistorico, Long> {
	
	/**
	 * Both arguments are typed Object, so any entity pair can be passed and compared before
	 * saving.
	 */
	void compararESalvar(Object origem, Object alterado);
	
	/**
	 * Records the exclusion of the given object; the Boolean flag tells whether it was removed.
	 */
	void registarExclusao(Object objeto, Boolean excluido);
	
}
