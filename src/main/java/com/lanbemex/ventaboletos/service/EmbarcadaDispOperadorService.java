/*
 * Extends GenericService keyed by Long. It adds lookups by device id and by point-of-sale id, both
 * Long, and bulk remove and insert operations that report their result as a boolean.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmbarcadaDispOperador;

import java.util.List;

public interface EmbarcadaDispOperadorService extends GenericService<EmbarcadaDispOperador, Long>{

	List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorDispositivo( Long dispositivoEmbarcadaId );
	List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorPuntoVenta( Long puntoVendaId );
	boolean removerListEmbarcadaDispOperador( List<EmbarcadaDispOperador> listEmbarcadaDispOperador );
	boolean inserirListEmbarcadaDispOperador( List<EmbarcadaDispOperador> listEmbarcadaDispOperador );
	
}
