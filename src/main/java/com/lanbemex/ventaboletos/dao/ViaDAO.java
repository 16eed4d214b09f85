/*
 * Declares the data-access contract for Via, keyed by Integer, with a list lookup by nombre.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Via;

import java.util.List;

/**
 * Interface DAO Via
 */
public interface ViaDAO extends GenericDAO<Via, Integer>{
	
	public List<Via> buscar(String nombre);
}
