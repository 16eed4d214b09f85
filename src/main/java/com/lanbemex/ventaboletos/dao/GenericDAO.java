package com.lanbemex.ventaboletos.dao;

import java.util.Collection;
import java.util.List;

/**
 * Base persistence contract shared by the DAOs. T is the entity and ID is its key type.
 */
public interface GenericDAO<T, ID> {

	/**
	 * Every entity of type T.
	 */
	List<T> obtenerTodos();

	/**
	 * The entity with this key.
	 */
	T obtenerID(ID id);

	/**
	 * Inserts the entity and returns it.
	 */
	T suscribir(T entity);

	/**
	 * Inserts or updates every entity of the collection.
	 */
	void suscribirTodos(Collection<T> e);

	/**
	 * Updates the entity and returns the managed copy. Callers should use the returned instance.
	 */
	T actualizacion(T entity);

	/**
	 * Deletes the entity.
	 */
	void borrar(T entity);

	/**
	 * Counts the active rows whose property campo equals o.
	 */
	Long count(String campo, Object o);

}
