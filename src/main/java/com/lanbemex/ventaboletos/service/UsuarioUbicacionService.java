/*
 * Service contract for UsuarioUbicacion, keyed by Integer through GenericService, that adds a list
 * lookup by Usuario.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import java.util.List;

public interface UsuarioUbicacionService extends GenericService<UsuarioUbicacion, Integer> {

	List<UsuarioUbicacion> buscarPorUsuario(Usuario usuario);
	
}
