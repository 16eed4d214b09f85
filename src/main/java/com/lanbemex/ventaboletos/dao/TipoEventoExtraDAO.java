package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.util.List;

/**
 * Interface DAO TipoEventoExtra
 */
public interface TipoEventoExtraDAO extends GenericDAO<TipoEventoExtra, Integer>{
	
	/**
	 * Matches by name; buscarLike below does the partial match.
	 */
	List<TipoEventoExtra> buscar(String nombre);
	
	/**
	 * @Description método que busca un tipo de evento extra por el nombre
	 * @param nombre
	 * @return {@code List<{@link TipoEventoExtra}>}
	 */
	List<TipoEventoExtra> buscarLike(String nombre);

}
