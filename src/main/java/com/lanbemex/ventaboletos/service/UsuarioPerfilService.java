/*
 * Service contract for UsuarioPerfil, keyed by Integer, that adds a list lookup by Usuario and a
 * permission check on a String funcionSistema.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;

import java.util.List;

public interface UsuarioPerfilService extends GenericService<UsuarioPerfil, Integer>{

	List<UsuarioPerfil> obtenerPorUsuario(Usuario usuario);
	
	/**
	 * Takes only a function name, not a Usuario, and returns a primitive boolean, so it can never
	 * hand back null.
	 */
	boolean validaPermissaoPerfilEdicao(String funcionSistema);
}
