/*
 * Service contract for Turno, keyed by Integer, with a String filter search.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Turno;

import java.util.List;

public interface TurnoService extends GenericService<Turno, Integer>{

	List<Turno> buscar(String filtro);
	
}
