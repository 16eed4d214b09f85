/*
 * Data access contract for CobrancaAdcPuntoVenta entities keyed by Integer, adding a history query
 * and a per PuntoVenta listing.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.CobrancaAdicionalHistorico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.Date;
import java.util.List;

public interface CobrancaAdcPuntoVentaDAO extends GenericDAO<CobrancaAdcPuntoVenta, Integer> {

	/**
	 * Uses a CobrancaAdcPuntoVenta as the filter plus a start and end Date, and returns
	 * CobrancaAdicionalHistorico rows rather than CobrancaAdcPuntoVenta.
	 */
	public List<CobrancaAdicionalHistorico> buscaHistoricoCobranca(CobrancaAdcPuntoVenta filtro, Date fechaInicio, Date fechaFin);
	
	/**
	 * Takes the PuntoVenta entity, not its id.
	 */
	public List<CobrancaAdcPuntoVenta> buscarTodasAsCobrancas(PuntoVenta puntoVenta);

}
