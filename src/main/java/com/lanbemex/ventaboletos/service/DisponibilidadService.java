/*
 * Extends GenericService for Disponibilidad keyed by Integer, and adds one removal that takes a
 * Corrida instead of an id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Disponibilidad;

public interface DisponibilidadService extends GenericService<Disponibilidad, Integer> {

	public void borrarByCorrida(Corrida corrida);

}
