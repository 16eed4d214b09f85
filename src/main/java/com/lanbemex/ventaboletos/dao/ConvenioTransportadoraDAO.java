/*
 * Persists ConvenioTransportadora by Long key, finds one by Long transportadoraId, and checks
 * whether a given instance exists.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;

public interface ConvenioTransportadoraDAO extends GenericDAO<ConvenioTransportadora, Long>{

	public ConvenioTransportadora buscarPelaTransportadoraId(Long transportadoraId);

	boolean existe(ConvenioTransportadora conveniotransportadora);

}
