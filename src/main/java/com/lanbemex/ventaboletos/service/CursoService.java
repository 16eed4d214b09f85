/*
 * Declares CRUD and a name search for Curso keyed by Integer, without GenericService. borrar is
 * the only method that declares RegistroConDependenciaException, so callers that delete must
 * handle it.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

public interface CursoService {
	
	List<Curso> obtenerTodos();
	Curso obtenerID(Integer cursoId);
	Curso suscribir(Curso curso);
	Curso actualizacion(Curso curso);
	void borrar(Curso curso) throws RegistroConDependenciaException;
	List<Curso> buscar(String nombre);
}
