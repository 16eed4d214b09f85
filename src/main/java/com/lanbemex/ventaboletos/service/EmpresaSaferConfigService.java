/*
 * Extends the generic service for EmpresaSaferConfig with a lookup returning one configuration for
 * a company entity.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaSaferConfig;

public interface EmpresaSaferConfigService extends GenericService<EmpresaSaferConfig, Integer> {
	EmpresaSaferConfig buscarPorEmpresa(Empresa empresa);
}
