/*
 * Extends the generic service for EmpresaEmailFlexBus records with a single-record lookup keyed by
 * a company entity.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailFlexBus;

public interface EmpresaEmailFlexBusService extends GenericService<EmpresaEmailFlexBus, Integer> {
	
	EmpresaEmailFlexBus buscarPorEmpresa(Empresa empresa);

}
