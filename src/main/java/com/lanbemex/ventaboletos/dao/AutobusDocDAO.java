/*
 * GenericDAO for AutobusDoc with Integer keys, plus a list lookup by Autobus.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.AutobusDoc;

import java.util.List;

public interface AutobusDocDAO extends GenericDAO<AutobusDoc, Integer> {
	
	List<AutobusDoc> obtenerPorAutobus(Autobus autobus);
	
}
