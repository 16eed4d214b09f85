/*
 * Extends GenericDAO for EmpresaAdyenConfig with Integer keys, redeclares obtenerTodos and adds a
 * single-result lookup by Empresa.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaAdyenConfig;

import java.util.List;

public interface EmpresaAdyenConfigDAO extends GenericDAO<EmpresaAdyenConfig, Integer>{
	
	@Override
	public List<EmpresaAdyenConfig> obtenerTodos();
	
	public EmpresaAdyenConfig buscarPorEmpresa(Empresa empresa);

}
