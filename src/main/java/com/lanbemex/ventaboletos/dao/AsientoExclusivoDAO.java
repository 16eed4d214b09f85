/*
 * GenericDAO for AsientoExclusivo with Integer keys, plus borrarByCorrida, which takes one
 * Corrida.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AsientoExclusivo;
import com.lanbemex.ventaboletos.entidad.Corrida;

public interface AsientoExclusivoDAO extends GenericDAO<AsientoExclusivo, Integer> {

	public void borrarByCorrida(Corrida corrida);

}
