/*
 * Extends GenericService for Autobus with Integer keys and adds a search by free text and
 * DiagramaAutobus.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import java.util.List;

public interface AutobusService  extends GenericService<Autobus, Integer> {
	
	public List<Autobus> buscar(String texto, DiagramaAutobus diagramaAutobus);
}
