/*
 * Declares TarifaConvenioTransport persistence over GenericDAO with Long as the second type
 * argument, where neighbouring interfaces use Integer.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;

import java.util.List;

public interface TarifaConvenioTransportDAO extends GenericDAO<TarifaConvenioTransport, Long> {
	/**
	 * Takes the whole list in one call and reports the outcome only as a boolean.
	 */
	public boolean gravarTarifasConvenio(List<TarifaConvenioTransport> tarifasConvenioTransportList);
	public TarifaConvenioTransport buscarTarifaTransportadora(Long transportadoraId, Integer origemId, Integer destinoId);
}
