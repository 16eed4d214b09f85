/*
 * Extends the generic service for EmpresaNequiConfig with a lookup keyed by the company's integer
 * id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaNequiConfig;

public interface EmpresaNequiConfigService extends GenericService<EmpresaNequiConfig, Integer>{
	EmpresaNequiConfig buscarByEmpresa(Integer idEmpresa);
}
