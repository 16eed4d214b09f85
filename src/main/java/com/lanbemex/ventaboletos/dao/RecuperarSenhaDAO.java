package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RecuperarSenha;

/**
 * DAO for password recovery records, keyed by Long.
 */
public interface RecuperarSenhaDAO extends GenericDAO<RecuperarSenha, Long> {

	/**
	 * Busca no banco de dados pegando parametro do link.
	 */
	public RecuperarSenha buscarPeloParam(String paramLink);

	
	
}
