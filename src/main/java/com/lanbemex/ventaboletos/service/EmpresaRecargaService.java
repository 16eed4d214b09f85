/*
 * Extends the generic service for EmpresaRecargaConfig records with one per-company lookup whose
 * declared result type is Optional instead of a nullable entity.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaRecargaConfig;

import java.util.Optional;

public interface EmpresaRecargaService extends GenericService<EmpresaRecargaConfig, Integer>{
	
	/**
	 * A missing setup gives an empty Optional.
	 */
	Optional<EmpresaRecargaConfig> buscarPorEmpresa(Empresa empresa);

}
