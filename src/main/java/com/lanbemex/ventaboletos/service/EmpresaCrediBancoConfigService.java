/*
 * Declares lookups of EmpresaCrediBancoConfig entries on top of the generic service: one entry by
 * key string and company id, or every entry for a company id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaCrediBancoConfig;

import java.util.List;

public interface EmpresaCrediBancoConfigService extends GenericService<EmpresaCrediBancoConfig, Integer> {
    EmpresaCrediBancoConfig buscarChave(String chave, Integer empresa);
    List<EmpresaCrediBancoConfig> buscarByEmpresa(Integer empresaId);
}
