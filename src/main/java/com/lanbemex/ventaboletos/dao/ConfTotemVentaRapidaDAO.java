/*
 * Persists ConfTotemVentaRapida by Integer key and finds one entry for an origin and destination
 * Parada, or a list for an origin alone.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

public interface ConfTotemVentaRapidaDAO extends GenericDAO<ConfTotemVentaRapida, Integer>{

	public ConfTotemVentaRapida buscarOrigemDestino(Parada origem, Parada destino);

	public List<ConfTotemVentaRapida> buscarOrigem(Parada origem);

}
