/*
 * Extends GenericService keyed by Integer, and adds a single-result lookup of EmpresaAdyenConfig
 * by Empresa.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaAdyenConfig;

public interface EmpresaAdyenConfigService extends GenericService<EmpresaAdyenConfig, Integer>{
	
	EmpresaAdyenConfig buscarPorEmpresa( Empresa empresa );

}
