/*
 * Extends the generic service for EmpresaPMArtespConfig with a lookup that yields one
 * configuration for a given company entity.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaPMArtespConfig;

public interface EmpresaPMArtespConfigService extends GenericService<EmpresaPMArtespConfig, Integer> {
	EmpresaPMArtespConfig buscarPorEmpresa(Empresa empresa);

}
