/*
 * Declares two list lookups of EmpresaImposto rows for one company. One takes the Empresa entity
 * and the other takes its integer id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;

import java.util.List;

public interface EmpresaImpostoService extends GenericService<EmpresaImposto, Integer> {
	List<EmpresaImposto> buscarByEmpresa(Empresa empresa);

	List<EmpresaImposto> buscarEmpresaImposto(Integer empresaId);
}
