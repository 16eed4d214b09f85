package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Moneda;

import java.util.List;

/**
 * DAO for currencies keyed by Integer ids.
 */
public interface MonedaDAO extends GenericDAO<Moneda, Integer> {

	/**
	 * Matches by name only.
	 */
	List<Moneda> buscar(String nombre);

	/**
	 * Leaves the Brazilian real out of the result.
	 */
	List<Moneda> obterTodosExcetoReais();

	/**
	 * Same set as obtenerTodos, sorted by identifier.
	 */
	List<Moneda> obtenerTodosSortedByID();
}
