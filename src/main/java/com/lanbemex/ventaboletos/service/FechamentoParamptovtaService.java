/*
 * Extends the generic service keyed by Long with queries for FechamentoParamptovta records by
 * company ids, by one company id, by a PuntoVenta, or by a PuntoVenta with an Empresa.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * Represents the contract for the services related to {@link FechamentoParamptovta} entity.
 * */
public interface FechamentoParamptovtaService extends GenericService<FechamentoParamptovta, Long> {

	List<FechamentoParamptovta> buscaParametrosPorEmpresas(List<Integer> idEmpresas);

	List<FechamentoParamptovta> buscaParametrosPorEmpresa(Integer idEmpresa);

	FechamentoParamptovta suscribirOrActualizacion(FechamentoParamptovta fechamentoParamptovta);

	List<FechamentoParamptovta> buscaParametrosPorPuntoventa(PuntoVenta puntoVenta);

	/**
	 * Unlike the other lookups, this one returns a single record rather than a list.
	 */
	FechamentoParamptovta buscaParametrosPorPuntoventaEmpresa(PuntoVenta puntoVenta, Empresa empresa);

}
