/*
 * Declares OperadorEmbarcadaServico persistence keyed by Long, plus several CorridaVO builders.
 * These are scoped by operator, Empresa, a start/end date pair and, in some, a PuntoVenta.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaServico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;

import java.util.Date;
import java.util.List;

public interface OperadorEmbarcadaServicoDAO extends GenericDAO<OperadorEmbarcadaServico, Long> {
	
	/**
	 * Takes the operator entity, while the CorridaVO builders below take the operator as an
	 * Integer id.
	 */
	public List<OperadorEmbarcadaServico> buscarPorOperador(OperadorEmbarcada operadorEmbarcada);

	/**
	 * Combines operator id, Empresa, date pair and PuntoVenta in one call.
	 */
	public List<CorridaVO> getListaCorridaVO(Integer operador, Empresa empresa, Date dataInicio, Date dataFim, PuntoVenta puntoVenta);

	/**
	 * Returns a raw List and declares a checked Exception; retornaTramos is a boxed Boolean
	 * passed by the caller.
	 */
	public List getListaResumidaCorridaVO(Integer operadorId, Empresa empresa, Date fechaInicio, Date fechaFin, PuntoVenta puntoVenta , Boolean retornaTramos) throws Exception;
	
	/**
	 * Uses the same filters as getListaCorridaVO except for the PuntoVenta.
	 */
	public List<CorridaVO> getListaCorridaProxyVO(Integer operadorId, Empresa empresa, Date fechaInicio, Date fechaFin);
	
	/**
	 * Being void, any result must be carried by the CorridaVO argument or by other state.
	 */
	public void preencherCorrida(CorridaVO corridaVO, PuntoVenta puntoVenta, Empresa empresa);

}
