/*
 * Adds to the Integer-keyed GenericService lookups of ConfTotemVentaRapida by origin and
 * destination Parada, which return one record, or by origin alone, which return a list, and a
 * removal by origin.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

public interface ConfTotemVentaRapidaService extends GenericService<ConfTotemVentaRapida, Integer> {

	public ConfTotemVentaRapida buscarOrigemDestino(Parada origemParada, Parada destinoParada);

	public List<ConfTotemVentaRapida> buscarOrigem(Parada origem);

	public void apagarPorOrigem(Parada paradaOrigem);

}
