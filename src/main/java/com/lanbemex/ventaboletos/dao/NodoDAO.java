/*
 * Redeclares the inherited obtenerTodos for Nodo entities keyed by Integer and adds nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Nodo;

import java.util.List;

public interface NodoDAO extends GenericDAO<Nodo, Integer> {

	@Override
	List<Nodo> obtenerTodos();

}
