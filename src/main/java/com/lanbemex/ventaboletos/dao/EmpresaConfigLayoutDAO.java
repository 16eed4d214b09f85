/*
 * Extends GenericDAO for EmpresaConfigLayout with Integer keys by a list lookup by empresa id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmpresaConfigLayout;

import java.util.List;

public interface EmpresaConfigLayoutDAO extends GenericDAO<EmpresaConfigLayout, Integer>{

	public List<EmpresaConfigLayout> buscarByEmpresa(Integer empresaId);
}
