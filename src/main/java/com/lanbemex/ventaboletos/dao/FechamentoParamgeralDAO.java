package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;

import java.util.List;

/**
 * DAO for the company closing parameters (FechamentoParamgeral), keyed by Long.
 */
public interface FechamentoParamgeralDAO extends GenericDAO<FechamentoParamgeral, Long> {

	/**
	 * Active parameters of the companies with these ids.
	 */
	List<FechamentoParamgeral> buscaParametrosPorEmpresas(List<Integer> empresasId);

	/**
	 * Active parameters of the company with this id.
	 */
	List<FechamentoParamgeral> buscaParametrosPorEmpresa(Integer empresaId);

	/**
	 * The active parameter of the company for this bank code, or null.
	 */
	FechamentoParamgeral buscaParametrosPorEmpresasBanco(Integer empresaId, String boletoBancoCod);

}
