/*
 * Service contract for CobrancaAdcPuntoVenta, listing records per PuntoVenta and returning history
 * entries within a date range.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.CobrancaAdicionalHistorico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.Date;
import java.util.List;

public interface CobrancaAdcPuntoVentaService extends GenericService<CobrancaAdcPuntoVenta, Integer> {

	List<CobrancaAdcPuntoVenta> buscarTodasAsCobrancas(PuntoVenta puntoVenta);
	/**
	 * Returns CobrancaAdicionalHistorico entries, a different type, for one record between
	 * dataInicio and dataFim.
	 */
	public List<CobrancaAdicionalHistorico> buscaHistoricoCobranca(CobrancaAdcPuntoVenta cobranca, Date dataInicio, Date dataFim);
}
