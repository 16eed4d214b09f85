/*
 * Extends the Integer-keyed GenericDAO for EmpresaComprovantePassagemConfig with a single lookup
 * by a chave String within an empresa id, and a list lookup by the empresa id alone.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmpresaComprovantePassagemConfig;

import java.util.List;

public interface EmpresaComprovantePassagemConfigDAO extends GenericDAO<EmpresaComprovantePassagemConfig, Integer>{

	public EmpresaComprovantePassagemConfig buscarChave(String chave,Integer empresaId);
	public List<EmpresaComprovantePassagemConfig> buscarByEmpresa(Integer empresaId);
}
