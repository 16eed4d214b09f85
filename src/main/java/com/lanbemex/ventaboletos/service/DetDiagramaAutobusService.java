/*
 * Declares CRUD for DetDiagramaAutobus keyed by Short, outside GenericService. It also adds a
 * lookup by an Integer diagram id and a String seat id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;

import java.util.List;

public interface DetDiagramaAutobusService {

	List<DetDiagramaAutobus> obtenerTodos();
	DetDiagramaAutobus obtenerID(Short id);
	DetDiagramaAutobus suscribir(DetDiagramaAutobus detDiagramaAutobusBean);
	DetDiagramaAutobus actualizacion(DetDiagramaAutobus detDiagramaAutobusBean);
	void borrar(DetDiagramaAutobus detDiagramaAutobusBean);
	DetDiagramaAutobus obtenerPorDiagramaAutobusAsiento(Integer diagramaAutobusId, String asientoId);

}
