/*
 * Extends the Integer-keyed GenericDAO for EmpresaEmailEComerce, redeclaring obtenerTodos and
 * adding a single-result lookup by Empresa that also takes a tipo String.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailEComerce;

import java.util.List;

public interface EmpresaEmailEComerceDAO extends GenericDAO<EmpresaEmailEComerce, Integer>{
	
	@Override
	public List<EmpresaEmailEComerce> obtenerTodos();
	
	public EmpresaEmailEComerce buscarPorEmpresa(Empresa empresa, String tipo);

}
