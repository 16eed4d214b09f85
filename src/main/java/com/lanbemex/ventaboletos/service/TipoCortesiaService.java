/*
 * Service contract for TipoCortesia, keyed by Integer, that adds a String filter search and a list
 * lookup by int id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoCortesia;

import java.util.List;

public interface TipoCortesiaService extends GenericService<TipoCortesia, Integer>{

	List<TipoCortesia> buscar(String filtro);
	
	/**
	 * The id is a primitive int, so a null Integer argument fails on unboxing at the call site.
	 */
	List<TipoCortesia> obtenerGrupoCortesia(int id);
}
