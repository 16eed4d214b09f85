/*
 * Extends GenericService keyed by Integer. It adds a single-entry lookup by String key and Integer
 * company id, and a list of entries for a company id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaComprovantePassagemConfig;

import java.util.List;

public interface EmpresaComprovantePassagemConfigService extends GenericService<EmpresaComprovantePassagemConfig, Integer>{
	public EmpresaComprovantePassagemConfig buscarChave (String chaveConf,Integer empresaId);
	public List<EmpresaComprovantePassagemConfig> buscarByEmpresa(Integer empresaId);
}
