/*
 * Service contract for TipoIdentificacion, keyed by Integer. It extends GenericService and also
 * declares obtenerTodos, suscribir, borrar and actualizacion itself, plus a lookup by name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;

import java.util.List;

public interface TipoIdentificacionService extends GenericService<TipoIdentificacion, Integer>{
	
	public List<TipoIdentificacion> obtenerTodos();
	
	public TipoIdentificacion suscribir(TipoIdentificacion tipoIdentificacion);
	
	public void borrar(TipoIdentificacion tipoIdentificacion);

	public TipoIdentificacion actualizacion(TipoIdentificacion tipoIdentificacion);
	
	/**
	 * Returns a single TipoIdentificacion for a String nombre, not a list, and declares no checked
	 * exception.
	 */
	public TipoIdentificacion buscarPorNome(String nombre);

}
