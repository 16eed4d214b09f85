/*
 * Extends the generic service for EmpresaEmailConfig with a lookup that returns a single
 * configuration for a company entity.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;

public interface EmpresaEmailConfigService extends GenericService<EmpresaEmailConfig, Integer> {

	EmpresaEmailConfig buscarPorEmpresa(Empresa empresa);

}
