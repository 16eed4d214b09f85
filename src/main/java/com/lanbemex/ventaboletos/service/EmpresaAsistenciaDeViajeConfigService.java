/*
 * Extends GenericService keyed by Integer. It adds a single-entry lookup by String key and Integer
 * company id, and a list of all entries for a company id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaAsistenciaDeViajeConfig;

import java.util.List;

public interface EmpresaAsistenciaDeViajeConfigService extends GenericService<EmpresaAsistenciaDeViajeConfig, Integer> {
	public EmpresaAsistenciaDeViajeConfig buscarChave (String chave,Integer empresaId);
	public List<EmpresaAsistenciaDeViajeConfig> buscarByEmpresa (Integer empresaId);
	
}
