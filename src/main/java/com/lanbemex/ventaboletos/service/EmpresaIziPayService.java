/*
 * Extends the generic service for EmpresaIziPayConfig with a per-company lookup whose result is
 * wrapped in an Optional rather than returned bare.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaIziPayConfig;

import java.util.Optional;

public interface EmpresaIziPayService  extends GenericService<EmpresaIziPayConfig, Integer> {
	
	Optional<EmpresaIziPayConfig>buscarPorEmpresa(Empresa empresa);

}
