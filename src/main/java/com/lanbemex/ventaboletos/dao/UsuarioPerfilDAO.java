/*
 * Declares the data-access contract for UsuarioPerfil, keyed by Integer, with a lookup by Usuario.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;

import java.util.List;

public interface UsuarioPerfilDAO extends GenericDAO<UsuarioPerfil, Integer>{

	/**
	 * Returns the UsuarioPerfil link records for one Usuario.
	 */
	List<UsuarioPerfil> obtenerPorUsuario(Usuario usuario);
	
}
