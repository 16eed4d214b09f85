package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;

import java.util.List;

/**
 * DAO for the tax settings held per company and state (EmpresaImposto), keyed by Integer.
 */
public interface EmpresaImpostoDAO extends GenericDAO<EmpresaImposto, Integer> {

	/**
	 * Active settings of the company.
	 */
	List<EmpresaImposto> buscarByEmpresa(Empresa empresa);

	/**
	 * Active settings of the company with this id.
	 */
	List<EmpresaImposto> buscarEmpresaImposto(Integer empresaId);

	/**
	 * The company's active tax setting for the state, or null.
	 */
	EmpresaImposto buscarEmpresaImposto(Integer empresaId, Integer estadoId);
}
