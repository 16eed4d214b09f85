package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Modulo;

import java.util.List;

/**
 * DAO for modules keyed by Integer ids.
 */
public interface ModuloDAO extends GenericDAO<Modulo, Integer> {

	/**
	 * Matches by description only.
	 */
	List<Modulo> buscar(String descricao);
}
