package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Plaza;

import java.util.List;

/**
 * Interface que contiene las operaciones que pueden realizarse con la entidad Plaza
 *
 */
public interface PlazaService extends GenericService<Plaza, Integer> {

	/**
	 * Searches Plaza records by name.
	 */
	List<Plaza> buscar(String nombre);
}
