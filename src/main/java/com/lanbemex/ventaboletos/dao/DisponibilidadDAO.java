/*
 * Extends the Integer-keyed GenericDAO for Disponibilidad by one void operation scoped to a given
 * Corrida.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Disponibilidad;

public interface DisponibilidadDAO extends GenericDAO<Disponibilidad, Integer> {
	
	public void borrarByCorrida(Corrida cor);
	
}
