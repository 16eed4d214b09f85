/*
 * Extends the generic service for EmpresaFidelidadeViopConfig with a company lookup typed as
 * Optional, so callers handle an absent result without null checks.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaFidelidadeViopConfig;

import java.util.Optional;

public interface EmpresaFidelidadeViopService extends GenericService<EmpresaFidelidadeViopConfig, Integer> {

	Optional<EmpresaFidelidadeViopConfig>buscarPorEmpresa(Empresa empresa);

}
