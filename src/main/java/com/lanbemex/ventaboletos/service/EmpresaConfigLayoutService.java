/*
 * Extends GenericService keyed by Integer, and adds a list lookup of EmpresaConfigLayout by
 * Integer company id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaConfigLayout;

import java.util.List;

public interface EmpresaConfigLayoutService extends GenericService<EmpresaConfigLayout, Integer>{
	
	public List<EmpresaConfigLayout> buscarByEmpresa(Integer empresaId);

}
