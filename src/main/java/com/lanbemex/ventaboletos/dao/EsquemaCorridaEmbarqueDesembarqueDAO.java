package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;

import java.util.List;

/**
 * DAO for EsquemaCorridaEmbarqueDesembarque rows of a run scheme, keyed by Integer.
 */
public interface EsquemaCorridaEmbarqueDesembarqueDAO extends GenericDAO<EsquemaCorridaEmbarqueDesembarque, Integer> {

	/** The active rows of the scheme. */
	List<EsquemaCorridaEmbarqueDesembarque> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida);
}
