/*
 * Service contract for TipoDomicilio, keyed by Integer, that adds two list searches. One takes
 * descripcion and clave; the other takes clave alone.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoDomicilio;

import java.util.List;

public interface TipoDomicilioService extends GenericService<TipoDomicilio, Integer>{

	List<TipoDomicilio> buscar(String descripcion, String clave);
	
	List<TipoDomicilio> buscarClave(String clave);

}
