/*
 * Node lookup contract that lists all nodes or fetches one by Integer id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Nodo;

import java.util.List;

public interface NodoService {

	public List<Nodo> obtenerTodos();
	
	public Nodo obtenerId(Integer idNodo);

}
