/*
 * Extends GenericDAO for EmpresaCertificadoConfig with Integer keys. Besides redeclaring
 * obtenerTodos, it looks up one config by Empresa together with an EnumTipoCertificado, so each
 * per-Empresa lookup is narrowed by type.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaCertificadoConfig;
import com.lanbemex.ventaboletos.enums.EnumTipoCertificado;

import java.util.List;

public interface EmpresaCertificadoConfigDAO extends GenericDAO<EmpresaCertificadoConfig, Integer>{
	
	@Override
	public List<EmpresaCertificadoConfig> obtenerTodos();
	
	public EmpresaCertificadoConfig buscarPorEmpresa(Empresa empresa, EnumTipoCertificado tipo);

}
