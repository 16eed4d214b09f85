/*
 * Persists CorridaInfo by Integer key and deletes the entries belonging to a Corrida.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaInfo;

public interface CorridaInfoDAO extends GenericDAO<CorridaInfo, Integer>{

	public void borrarByCorrida(Corrida corrida);
	
}
