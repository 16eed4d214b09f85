/*
 * Declares the data-access contract for Turno, keyed by Integer, with a list lookup by nombre.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Turno;

import java.util.List;

/**
 * Interface DAO Turno
 */
public interface TurnoDAO extends GenericDAO<Turno, Integer>{
	
	public List<Turno> buscar(String nombre);

}
