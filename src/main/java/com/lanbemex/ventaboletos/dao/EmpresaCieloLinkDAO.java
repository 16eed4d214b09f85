/*
 * Extends the Integer-keyed GenericDAO for EmpresaCieloLinkConfig. Unlike the other per-Empresa
 * lookups here, buscarPorEmpresa returns an Optional, so callers handle absence through the
 * Optional API.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaCieloLinkConfig;

import java.util.List;
import java.util.Optional;

public interface EmpresaCieloLinkDAO extends GenericDAO<EmpresaCieloLinkConfig, Integer>{
	
	@Override
	public List<EmpresaCieloLinkConfig> obtenerTodos();
	
	public Optional<EmpresaCieloLinkConfig> buscarPorEmpresa(Empresa empresa);

}
