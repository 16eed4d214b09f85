/*
 * Declares seat operations on a run schema: deleting a seat, listing the seats of a run, and
 * finding one seat by run and seat description. It also declares two blocking calls that apply to
 * an origin-to-destination leg.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface EsquemaAsientoService {
	public void borrar(EsquemaAsiento esquemaAsiento);
	public List<EsquemaAsiento> obtenerPorCorrida(EsquemaCorrida esquemaCorrida);
	EsquemaAsiento obtenerPorCorridaeAsiento(EsquemaCorrida esquemaCorrida, String numDescAsiento);
	
	/**
	 * Both blocking calls take a seat string, the two stops and an Integer release time, and both
	 * may throw BusinessException.
	 */
	void bloqueoAsientoExclusivo(EsquemaCorrida esquemaCorrida, String strAsiento, Parada origen, Parada destino,
			Integer tiempoLiberacion) throws BusinessException;

	/**
	 * Adds an occupancy reason text; otherwise its parameters match the exclusive block.
	 */
	void bloqueoAsientoOcupacion(EsquemaCorrida esquemaCorrida, String strAsiento, Parada origen, Parada destino,
			Integer tiempoLiberacion, String motivoOcupacion) throws BusinessException;
}
