/*
 * Adds nothing to the GenericServiceInforme contract it extends.
 */
package com.lanbemex.ventaboletos.service;

public interface FormaPagamentoAgenciaService extends GenericServiceInforme {
	
}
