/*
 * Extends the Integer-keyed GenericDAO for EmpresaCrediBancoConfig with a single lookup by a chave
 * String within an empresa id, and a list lookup by the empresa id alone.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmpresaCrediBancoConfig;

import java.util.List;

public interface EmpresaCrediBancoConfigDAO extends GenericDAO<EmpresaCrediBancoConfig, Integer>{

	public EmpresaCrediBancoConfig buscarChave(String chave,Integer empresaId);
	public List<EmpresaCrediBancoConfig> buscarByEmpresa(Integer empresaId);
}
