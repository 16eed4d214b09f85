/*
 * Service contract for TipoPuntoVenta, keyed by Short and independent of GenericService. It
 * declares list, filtered list, lookup, create, update, delete and String search.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

public interface TipoPuntoVentaService {

	List<TipoPuntoVenta> obtenerTodos();	

	/**
	 * Varargs parameter: callers may pass any number of Short values or an array. With no
	 * arguments the method receives an empty array, not null.
	 */
	List<TipoPuntoVenta> obtenerTodosExceto(Short... tiposPuntoVentaExcecao);	

	TipoPuntoVenta obtenerID(Short id);

	TipoPuntoVenta suscribir(TipoPuntoVenta tipoPuntoVenta);

	TipoPuntoVenta actualizacion(TipoPuntoVenta tipoPuntoVenta);

	void borrar(TipoPuntoVenta tipoPuntoVenta);
	
	List<TipoPuntoVenta> buscar(String filtro);

}
