/*
 * Service contract for Conductor, with single-result lookups by codigo and nombre or by employee
 * id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Conductor;

public interface ConductorService extends GenericService<Conductor, Integer> {

	Conductor buscar(String codigo, String nombre);
	
	Conductor buscarPorEmpleado(int idEmplado);

}
