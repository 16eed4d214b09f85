/*
 * Extends GenericService for AutobusDoc with Integer keys and adds a list lookup by Autobus.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.AutobusDoc;

import java.util.List;

public interface AutobusDocService  extends GenericService<AutobusDoc, Integer> {
	
	public List<AutobusDoc> obtenerPorAutobus(Autobus autobus);
	
}
