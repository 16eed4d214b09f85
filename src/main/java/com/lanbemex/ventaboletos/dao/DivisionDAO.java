/*
 * Extends GenericDAO for Division with Integer keys and only redeclares the inherited
 * obtenerTodos.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Division;

import java.util.List;

public interface DivisionDAO extends GenericDAO<Division, Integer>{
	
	@Override
    public List<Division> obtenerTodos();

}
