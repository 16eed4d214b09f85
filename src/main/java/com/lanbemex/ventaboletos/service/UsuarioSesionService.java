/*
 * Service contract for UsuarioSesion that does not extend GenericService. It declares update,
 * delete, a list lookup by Usuario and a per-Usuario liberarUsuario, none of which declare checked
 * exceptions.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioSesion;

import java.util.List;

public interface UsuarioSesionService {

	UsuarioSesion actualizacion(UsuarioSesion usuarioSessao);

	void borrar(UsuarioSesion usuarioSessao);

	List<UsuarioSesion> buscar(Usuario usuarioActual);

	/**
	 * Takes a Usuario rather than a UsuarioSesion and returns nothing.
	 */
	void liberarUsuario(Usuario usuarioActual);
	
}
