/*
 * Declares lookups of EmpresaSicfeConfig entries over the generic service: one entry by key string
 * plus company id, or all entries for a company id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaSicfeConfig;

import java.util.List;

public interface EmpresaSicfeConfigService extends GenericService<EmpresaSicfeConfig, Integer> {
    EmpresaSicfeConfig buscarChave(String chave, Integer empresa);
    List<EmpresaSicfeConfig> buscarByEmpresa(Integer empresaId);
}
