/*
 * Extends GenericDAO for EmpresaEquivalencia with Integer keys by two overloaded list searches:
 * one by an Empresa and a ComisionistaExterno, the other by an EmpresaEquivalencia.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;

import java.util.List;

public interface EmpresaEquivalenciaDAO extends GenericDAO<EmpresaEquivalencia, Integer>{

	public List<EmpresaEquivalencia> buscar(Empresa empresa,ComisionistaExterno comisionistaExterno);
	public List<EmpresaEquivalencia> buscar(EmpresaEquivalencia empresaEquivalencia);
}
