/*
 * Extends GenericService for Articulo with Integer keys and adds a search by description text.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Articulo;

import java.util.List;

public interface ArticuloService extends GenericService<Articulo, Integer> {
	
	List<Articulo> buscar(String articuloDescricao);
}
