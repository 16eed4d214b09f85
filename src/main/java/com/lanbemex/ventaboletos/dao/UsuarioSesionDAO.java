/*
 * Declares the data-access contract for UsuarioSesion, keyed by Integer, with a lookup and a
 * release operation per Usuario.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioSesion;

import java.util.List;

/**
 * Interface DAO UsuarioSesion
 */
public interface UsuarioSesionDAO extends GenericDAO<UsuarioSesion, Integer>{

	public List<UsuarioSesion> buscar(Usuario usuario);
	
	/**
	 * Returns void, so the call reports no outcome to the caller.
	 */
	public void liberarUsuario(Usuario usuario);
	
}
