/*
 * Declares TOTVS integration calls. Three status updates, for bilhetes, servicos and corridas, and
 * one re-integration request each return an Integer and may throw BusinessException. Beside them
 * sit a punto de venta lookup per empresa and a delete by corrida.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface IntegracaoTotvsService {

	public Integer atualizaStstausBilhetesIntegrar(Empresa empresaTabelaQdmp, Date fechaInicio, Date fechaFin,
			PuntoVenta puntoVentaFiltro) throws BusinessException;

	/**
	 * Unlike the other updates, it takes no date range, only an empresa and a service number.
	 */
	public Integer atualizaStstausServicosIntegrar(Empresa empresa, Integer numServico)
			throws BusinessException;

	public Integer atualizaStstausCorridasIntegrar(Empresa empresaTabelaQdmp, Integer idCorridaIntegracao, Date fechaInicio,
			Date fechaFin) throws BusinessException;

	/**
	 * Declares plain Exception rather than BusinessException, so callers must handle a broader
	 * checked type.
	 */
	public List<PuntoVenta> buscaPuntoVentaEmpresa(Empresa empresaTabelaQdmp) throws Exception;

	/**
	 * Same filters as the bilhete status update, plus the logged-in Usuario.
	 */
	public Integer solicitaReIntegracaoBilhete(Empresa empresaTabelaQdmp, Date fechaInicio, Date fechaFin,
			PuntoVenta puntoVentaFiltro, Usuario usuarioLogado) throws BusinessException;

	public void borrarByCorrida(Corrida corrida);

}
