/*
 * Service contract for TipoParada that does not extend GenericService. It declares list,
 * Integer-id lookup, create, update, delete and String-filter search operations.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

public interface TipoParadaService{

	public List<TipoParada> obtenerTodos();

	public TipoParada obtenerID(Integer id);

	public TipoParada suscribir(TipoParada tipoParada);

	public TipoParada actualizacion(TipoParada tipoParada);

	/**
	 * borrar is the only method here that declares an exception, RegistroConDependenciaException,
	 * so delete callers must handle or propagate it.
	 */
	public void borrar(TipoParada tipoParada) throws RegistroConDependenciaException;
	
	public List<TipoParada> buscar(String filtro);

}
