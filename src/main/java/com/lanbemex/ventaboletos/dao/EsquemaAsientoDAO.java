package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;

import java.util.List;

/**
 * DAO for the seats of a run schema (EsquemaAsiento), keyed by Integer.
 */
public interface EsquemaAsientoDAO extends GenericDAO<EsquemaAsiento, Integer> {

	/**
	 * The seats of the run schema.
	 */
	public List<EsquemaAsiento> obtenerPorCorrida(EsquemaCorrida esquemaCorrida);

	/**
	 * The run schema's row for one seat.
	 */
	public EsquemaAsiento obtenerPorCorridaeAsiento(EsquemaCorrida esquemaCorrida, String asiento);

}
