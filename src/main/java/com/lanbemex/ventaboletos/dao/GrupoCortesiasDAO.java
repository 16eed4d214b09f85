package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GrupoCortesia;

import java.util.List;

/**
 * DAO for GrupoCortesia keyed by Integer, with a search by description.
 */
public interface GrupoCortesiasDAO extends GenericDAO<GrupoCortesia, Integer> {

	/**
	 * Groups matching this description.
	 */
	public List<GrupoCortesia> buscar(String descgrupo);

}
