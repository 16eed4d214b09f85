/*
 * Declares the data-access contract for TipoDomicilio, keyed by Integer, with list lookups by
 * nombre and clave.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoDomicilio;

import java.util.List;

/**
 * Interface DAO TipoDomicilio
 */
public interface TipoDomicilioDAO extends GenericDAO<TipoDomicilio, Integer>{

	public List<TipoDomicilio> buscar(String nombre, String clave);
	
	/**
	 * Returns a list even for a single clave, so callers must handle zero or several entries.
	 */
	public List<TipoDomicilio> buscarClave(String clave);
	
}
