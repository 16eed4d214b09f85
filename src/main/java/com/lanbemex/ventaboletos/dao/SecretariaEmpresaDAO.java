/*
 * Declares SecretariaEmpresa persistence over GenericDAO, plus one query that takes a whole
 * Secretaria object and returns a list of SecretariaEmpresa.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.entidad.SecretariaEmpresa;

import java.util.List;

public interface SecretariaEmpresaDAO extends
		GenericDAO<SecretariaEmpresa, Integer> {
	List<SecretariaEmpresa> buscarPorSecretaria(Secretaria secExist);
}
