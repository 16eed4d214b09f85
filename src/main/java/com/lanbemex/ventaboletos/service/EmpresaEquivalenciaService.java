/*
 * Declares two list searches for EmpresaEquivalencia records on top of the generic service. One
 * takes a company and an external commission agent. The other takes a whole EmpresaEquivalencia as
 * its criteria.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;

import java.util.List;

public interface EmpresaEquivalenciaService extends GenericService<EmpresaEquivalencia, Integer> {

	List<EmpresaEquivalencia> buscar(Empresa empresa, ComisionistaExterno comExt);
	List<EmpresaEquivalencia> buscarEquivalencia(EmpresaEquivalencia empresaEquivalencia);
}
