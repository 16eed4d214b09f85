/*
 * Extends the generic service for EmpresaMercadoPagoConfig with a company lookup that returns the
 * configuration object directly, not an Optional.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaMercadoPagoConfig;

public interface EmpresaMercadoPagoConfigService extends GenericService<EmpresaMercadoPagoConfig, Integer> {
	EmpresaMercadoPagoConfig buscarPorEmpresa(Empresa empresa);
}
