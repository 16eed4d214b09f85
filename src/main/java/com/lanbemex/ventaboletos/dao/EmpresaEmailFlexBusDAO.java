/*
 * Extends the Integer-keyed GenericDAO for EmpresaEmailFlexBus, redeclaring obtenerTodos and
 * adding a single-result lookup by Empresa.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailFlexBus;

import java.util.List;

public interface EmpresaEmailFlexBusDAO extends GenericDAO<EmpresaEmailFlexBus, Integer> {
	
	@Override
	public List<EmpresaEmailFlexBus> obtenerTodos();
	
	public EmpresaEmailFlexBus buscarPorEmpresa(Empresa empresa);

}
