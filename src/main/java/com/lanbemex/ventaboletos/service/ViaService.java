/*
 * Declares reads, create, update and delete operations for Via entities, plus a search by
 * description. Deletion may fail with RegistroConDependenciaException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

public interface ViaService {
	public List<Via> obtenerTodos();

	public Via obtenerID(Integer id);
	
	public Via suscribir(Via entidad);
	
	public Via actualizacion(Via entidad);
	
	public void borrar(Via entidad) throws RegistroConDependenciaException;
	
	List<Via> buscar(String descripcion);

}
