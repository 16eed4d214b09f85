/*
 * Declares its own CRUD contract for DetDiagramaAutobus instead of extending GenericDAO, with
 * Short ids. It adds a count taking a field name and a value, and a single-record lookup by an
 * Integer diagramaAutobusId and an asiento String.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;

import java.util.List;

public interface DetDiagramaAutobusDAO {
	
	public List<DetDiagramaAutobus> obtenerTodos();
	
	public DetDiagramaAutobus obtenerID(Short id);
	
	public DetDiagramaAutobus suscribir(DetDiagramaAutobus detDiagramaAutobus);
	
	public DetDiagramaAutobus actualizacion(DetDiagramaAutobus detDiagramaAutobus);
	
	public void borrar(DetDiagramaAutobus detDiagramaAutobus);
	
	public Long count(String campo, Object resposta);
	
	public DetDiagramaAutobus obtenerPorDiagramaAutobusAsiento(Integer diagramaAutobusId, String asiento);
	

}
