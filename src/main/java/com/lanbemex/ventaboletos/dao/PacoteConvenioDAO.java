/*
 * Declares PacoteConvenio persistence keyed by Long, adding a search by name string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PacoteConvenio;

import java.util.List;

public interface PacoteConvenioDAO extends GenericDAO<PacoteConvenio, Long> {
	
	List<PacoteConvenio> buscar(String nombre);
}
