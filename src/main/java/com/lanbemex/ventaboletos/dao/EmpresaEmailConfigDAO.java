/*
 * Extends the Integer-keyed GenericDAO for EmpresaEmailConfig, redeclaring obtenerTodos and adding
 * a single-result lookup by Empresa.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;

import java.util.List;

public interface EmpresaEmailConfigDAO extends GenericDAO<EmpresaEmailConfig, Integer>{
	
	@Override
	public List<EmpresaEmailConfig> obtenerTodos();
	
	public EmpresaEmailConfig buscarPorEmpresa(Empresa empresa);

}
