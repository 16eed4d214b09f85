/*
 * Persists CorridaTramo by Integer key and reads tramo rows by Corrida, corridaId, or travel date
 * with corridaId; buscarSumTarjetaMesmaCorrida returns a BigDecimal total for a given
 * CorridaTramo's corrida.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.Tramo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface CorridaTramoDAO  extends GenericDAO<CorridaTramo, Integer> {

	public List<CorridaTramo> obtenerTramoTarjetaEmitida();

	public List<CorridaTramo> buscarTarjetaMesmaCorrida(CorridaTramo tramo);

	public List<CorridaTramo> buscarCorridaTramoPorCorrida(Corrida corrida); 

	public BigDecimal buscarSumTarjetaMesmaCorrida(CorridaTramo tramo);
	
	public List<Tramo> buscarTramoPorCorridaId(Integer corridaId);

	/**
	 * Single-result variant of the list lookup below, narrowed by origemId; both take the
	 * isAutorizaServicoIniciado flag.
	 */
	public CorridaTramo buscaCorridaTramoByFecCorridaECorridaIdEdOrigemId(Date fechaViaje, Integer corridaId, boolean isAutorizaServicoIniciado, Integer origemId);
	
	public List<CorridaTramo> buscaCorridaTramoByFecCorridaECorridaId(Date fechaViaje, Integer corridaId, boolean isAutorizaServicoIniciado);
}
