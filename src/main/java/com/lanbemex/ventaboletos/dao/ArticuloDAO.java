/*
 * GenericDAO for Articulo with Integer keys, plus a search by descricao string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Articulo;

import java.util.List;

public interface ArticuloDAO extends GenericDAO<Articulo, Integer> {
	
	public List<Articulo> buscar(String descricao);

}
