package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GrupoRuta;

import java.util.List;

/**
 * DAO for the route groups (GrupoRuta), keyed by Integer.
 */
public interface GrupoRutaDAO extends GenericDAO<GrupoRuta, Integer> {

	/**
	 * Active groups with exactly this name.
	 */
	public List<GrupoRuta> buscarPorNome(String descgrupo);

}
