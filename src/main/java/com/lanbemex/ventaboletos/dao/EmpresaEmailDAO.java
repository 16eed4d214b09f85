/*
 * Extends the Integer-keyed GenericDAO for EmpresaEmail, redeclaring obtenerTodos and adding a
 * single-result lookup by Empresa.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmail;

import java.util.List;

public interface EmpresaEmailDAO extends GenericDAO<EmpresaEmail, Integer>{
	
	@Override
	public List<EmpresaEmail> obtenerTodos();
	
	public EmpresaEmail buscarPorEmpresa(Empresa empresa);

}
