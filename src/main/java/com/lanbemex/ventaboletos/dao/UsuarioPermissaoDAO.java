package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.UsuarioPermissaoContrato;

/**
 * Keyed by Long, while the lookup takes an Integer user id.
 */
public interface UsuarioPermissaoDAO extends GenericDAO<UsuarioPermissaoContrato, Long>{

	/**
	 * Obtiene el permiso del usuario
	 * 
	 * @param idUsuario
	 * @return UsuarioPermissaoContrato
	 */
	public UsuarioPermissaoContrato obtenerByUsuario(Integer idUsuario);
}
