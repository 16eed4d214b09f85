/*
 * Declares Pais persistence keyed by Integer, adding a search by name.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pais;

import java.util.List;

public interface PaisDAO extends GenericDAO<Pais,Integer>{
	
	List<Pais> buscar(String nombre);

}
