/*
 * Extends GenericService for CorridaInfo keyed by Integer, and adds one removal that takes a
 * Corrida instead of an id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaInfo;

public interface CorridaInfoService extends GenericService<CorridaInfo, Integer> {

	public void borrarByCorrida(Corrida corrida);
}
