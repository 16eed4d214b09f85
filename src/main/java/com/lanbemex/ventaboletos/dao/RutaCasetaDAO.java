package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RutaCaseta;

/**
 * DAO for route toll booths, keyed by Integer.
 */
public interface RutaCasetaDAO extends GenericDAO<RutaCaseta, Integer> {

	/**
	 * Bulk delete of the links of one toll booth to one route sequence id.
	 */
	void deletarRutaCasetasFromRutaSecuenciaId(Integer id, Integer casetaPeajeId);

}
