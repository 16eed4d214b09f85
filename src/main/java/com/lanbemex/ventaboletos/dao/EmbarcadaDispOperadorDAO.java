/*
 * Extends the Long-keyed GenericDAO for EmbarcadaDispOperador with list lookups by a punto venta
 * id or by a dispositivo id, both Long. It also adds a bulk removal of a given list that reports
 * its outcome as a boolean.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmbarcadaDispOperador;

import java.util.List;

public interface EmbarcadaDispOperadorDAO extends GenericDAO<EmbarcadaDispOperador, Long> {

	public List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorPuntoVenta(Long puntoVentaId);
	public boolean removerListEmbarcadaDispOperador(List<EmbarcadaDispOperador> listEmbarcadaDispositivoOperador);
	public List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorDispositivo(Long dispositivoId);
	
}
