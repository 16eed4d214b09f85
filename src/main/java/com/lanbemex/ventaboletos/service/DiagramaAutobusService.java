/*
 * Declares CRUD for DiagramaAutobus keyed by Short, outside GenericService, plus two buscar
 * overloads that return lists.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import java.util.List;

public interface DiagramaAutobusService {
	List<DiagramaAutobus> obtenerTodos();
	DiagramaAutobus obtenerID(Short id);
	DiagramaAutobus suscribir(DiagramaAutobus diagramaAutobusBean);
	DiagramaAutobus actualizacion(DiagramaAutobus diagramaAutobusBean);
	void borrar(DiagramaAutobus diagramaAutobusBean);
	/**
	 * Filters by description, maximum stops and seat count, with the last two as Short values. The
	 * overload below takes a single name String.
	 */
	List<DiagramaAutobus> buscar( String descDiagrama, Short maxparados, Short cantasientos) ;
	List<DiagramaAutobus> buscar(String nombre);
}
