package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.HeaderTabelaEsquemaCorrida;

/**
 * DAO of the column order of the run scheme list (the single HeaderTabelaEsquemaCorrida row).
 */
public interface HeaderEsquemaCorridaDAO extends GenericDAO<HeaderTabelaEsquemaCorrida, Integer> {

	/** The stored column order (row id 1), or null when none was stored yet. */
	HeaderTabelaEsquemaCorrida buscarHeader();
}
