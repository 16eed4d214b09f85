/*
 * Service contract for UsuarioPermissaoContrato, keyed by Long, with a single-result lookup by
 * Integer user id and a create-or-update that declares BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.UsuarioPermissaoContrato;
import com.lanbemex.ventaboletos.exception.BusinessException;

public interface UsuarioPermissaoService extends GenericService<UsuarioPermissaoContrato, Long>{

	/**
	 * Returns one UsuarioPermissaoContrato, not a list, for an Integer id that differs in type
	 * from the Long entity key.
	 */
	UsuarioPermissaoContrato obtenerByUsuario(Integer idUsuario);
	
	UsuarioPermissaoContrato suscribirActualizar(UsuarioPermissaoContrato usuarioPermissaoContrato) throws BusinessException;

}
