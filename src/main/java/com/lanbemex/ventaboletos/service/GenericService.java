/*
 * Generic list, fetch-by-id, insert, update and delete contract, typed by entity T and key ID,
 * that many services here extend.
 */
package com.lanbemex.ventaboletos.service;

import java.util.List;

public interface GenericService<T, ID> {
	
	List<T> obtenerTodos();
	
	T obtenerID(ID id);
	
	T suscribir(T entidad);
	
	T actualizacion(T entidad);
	
	void borrar(T entidad);

}
