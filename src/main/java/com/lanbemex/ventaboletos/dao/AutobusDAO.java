/*
 * GenericDAO for Autobus with Integer keys, plus a search by numautobus string and
 * DiagramaAutobus.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import java.util.List;

public interface AutobusDAO extends GenericDAO<Autobus, Integer> {
	public List<Autobus> buscar(String numautobus, DiagramaAutobus diagramaAutobus);
}
