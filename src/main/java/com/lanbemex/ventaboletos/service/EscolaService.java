/*
 * Declares standalone CRUD for Escola, with separate insert and update methods and a search by
 * name and city. Deletion may throw RegistroConDependenciaException, so removal can be refused.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Escola;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

public interface EscolaService {
	List<Escola> obtenerTodos();
	Escola obtenerID(Integer id);
	Escola suscribir(Escola escola);
	Escola actualizacion(Escola escola);
	void borrar(Escola escola) throws RegistroConDependenciaException;
	List<Escola> buscar(String nombre, Ciudad ciudad);
}
