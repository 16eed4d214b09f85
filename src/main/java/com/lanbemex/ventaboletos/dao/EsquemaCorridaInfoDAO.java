package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaInfo;

import java.util.List;

/**
 * DAO for EsquemaCorridaInfo rows of a run scheme, keyed by Integer.
 */
public interface EsquemaCorridaInfoDAO extends GenericDAO<EsquemaCorridaInfo, Integer> {

	/** The active rows of the scheme. */
	List<EsquemaCorridaInfo> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida);
}
