/*
 * Binds GenericService to SecretariaEmpresa with Integer keys and adds one list lookup by
 * Secretaria.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.entidad.SecretariaEmpresa;

import java.util.List;

public interface SecretariaEmpresaService extends GenericService<SecretariaEmpresa, Integer>{

	List<SecretariaEmpresa> buscarPorSecretaria(Secretaria secretaria);

}
