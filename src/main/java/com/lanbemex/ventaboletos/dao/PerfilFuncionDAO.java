/*
 * Declares PerfilFuncion persistence keyed by Integer, plus a boolean check of a user id against a
 * functionality string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PerfilFuncion;

public interface PerfilFuncionDAO extends GenericDAO<PerfilFuncion, Integer> {
	
	boolean usuarioPossuiPermissaoFuncionalidade(Integer UsuarioId,String funcionalidad);
}
