/*
 * Declares the data-access contract for TipoParada, keyed by Integer, with a list lookup by
 * nombre.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoParada;

import java.util.List;

/**
 * Interface DAO TipoParada
 */
public interface TipoParadaDAO extends GenericDAO<TipoParada, Integer>{

	public List<TipoParada> buscar(String nombre);
	
}
