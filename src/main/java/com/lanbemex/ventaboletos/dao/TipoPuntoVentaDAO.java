/*
 * Declares a standalone data-access contract for TipoPuntoVenta with Short ids. It does not extend
 * GenericDAO, so it lists its own fetch, save, update, delete and count operations.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

/**
 * Interface DAO TipoPuntoVenta
 */
public interface TipoPuntoVentaDAO {
	
	public List<TipoPuntoVenta> obtenerTodos();
	
	public TipoPuntoVenta obtenerID(Short id);
	
	public TipoPuntoVenta suscribir(TipoPuntoVenta entidad);
	
	public TipoPuntoVenta actualizacion(TipoPuntoVenta tipoPuntoVenta);
	
	public void borrar(TipoPuntoVenta entidad);
	
	public Long count(String campo, Object valor);
	
	public List<TipoPuntoVenta> buscar(String nombre);
	
	/**
	 * Varargs lets callers pass zero or more ids to exclude, or an array.
	 */
	public List<TipoPuntoVenta> obtenerTodosExceto(Short... ids);
	
}
