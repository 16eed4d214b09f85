/*
 * Declares listing, insert and delete for EmbarqueCatracaRodoviaria outside GenericService, with
 * no update or id lookup.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;

import java.util.List;

public interface EmbarqueCatracaRodoviariaService {

	List<EmbarqueCatracaRodoviaria> obtenerTodos();
	EmbarqueCatracaRodoviaria suscribir(EmbarqueCatracaRodoviaria embarqueCatracaRodoviariaBean);	
	void borrar(EmbarqueCatracaRodoviaria embarqueCatracaRodoviariaBean);	
	
}
