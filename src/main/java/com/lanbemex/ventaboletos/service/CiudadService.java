/*
 * Service contract for Ciudad, with GenericService operations plus searches by nombre, Estado,
 * Plaza and codMun.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Plaza;

import java.util.List;

public interface CiudadService extends GenericService<Ciudad, Integer> {
	List<Ciudad> buscar(String nombre, Estado estado, Plaza plaza);

	List<Ciudad> buscaLike(String nombre);

	/**
	 * Pairs the numeric codMun with an Estado to narrow the search.
	 */
	List<Ciudad> buscaCodMun(Integer codMun, Estado estado);
	
	List<Ciudad> buscarPorEstado(Estado estado);
	
}
