/*
 * Data access contract for ComisionistaExterno entities keyed by Integer, adding one list search
 * by a description string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;

import java.util.List;

public interface ComisionistaExternoDAO extends GenericDAO<ComisionistaExterno, Integer> {

	List<ComisionistaExterno> buscar(String descricao);

}
