package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;

/**
 * DAO for the companies' change-rounding settings (EmpresaTrocoSimples), keyed by Long.
 */
public interface EmpresaTrocoSimplesDAO extends GenericDAO<EmpresaTrocoSimples, Long> {

	/**
	 * The company's active setting, or null when it has none.
	 */
	public EmpresaTrocoSimples buscarPorEmpresaId(Integer empresaId);

}
