/*
 * Declares TipoCorte persistence over GenericDAO, plus a list search by a single String.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoCorte;

import java.util.List;

public interface TipoCorteDAO extends GenericDAO<TipoCorte, Integer> {
	public List<TipoCorte> buscar(String desctipo);
}
