/*
 * Extends GenericService for AsientoExclusivo with Integer keys and adds a void operation scoped
 * to one Corrida.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AsientoExclusivo;
import com.lanbemex.ventaboletos.entidad.Corrida;

public interface AsientoExclusivoService  extends GenericService<AsientoExclusivo, Integer> {

	void borrarByCorrida(Corrida corrida);
}
