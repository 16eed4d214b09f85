/*
 * Declares the operations on RolOperativo entities with Integer ids, without extending
 * GenericService. Only borrar declares a checked exception, RegistroConDependenciaException, which
 * callers must handle.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

public interface RolOperativoService {
	
	List<RolOperativo> obtenerTodos();
	
	RolOperativo obtenerID(Integer rolOperativoId);
	
	RolOperativo suscribir(RolOperativo rolOperativo);
	
	RolOperativo actualizacion(RolOperativo rolOperativo);
	
	void borrar(RolOperativo rolOperativo) throws RegistroConDependenciaException;
	
    /**
     * Searches by a DiagramaAutobus together with a codigo string.
     */
    List<RolOperativo> pesquisar(DiagramaAutobus diag, String codigo);
	
	List<RolOperativo> buscar(String nombre);

}
