package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * DAO for the point-of-sale closing parameters (FechamentoParamptovta), keyed by Long.
 */
public interface FechamentoParamptovtaDAO extends GenericDAO<FechamentoParamptovta, Long> {

	/**
	 * Active parameters of the companies with these ids.
	 */
	List<FechamentoParamptovta> buscaParametrosPorEmpresas(List<Integer> empresasId);

	/**
	 * Active parameters of the company with this id.
	 */
	List<FechamentoParamptovta> buscaParametrosPorEmpresa(Integer empresaId);

	/**
	 * Active parameters of the point of sale.
	 */
	List<FechamentoParamptovta> buscaParametrosPorPuntoventa(PuntoVenta puntoventa);

	/**
	 * The active parameter of the point of sale for the company, or null.
	 */
	FechamentoParamptovta buscaParametrosPorPuntoventa(PuntoVenta puntoventa, Empresa empresa);

}
