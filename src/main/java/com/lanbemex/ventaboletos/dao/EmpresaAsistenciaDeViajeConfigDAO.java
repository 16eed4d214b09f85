/*
 * Extends the Integer-keyed GenericDAO for EmpresaAsistenciaDeViajeConfig with a single lookup by
 * a chave String within an empresa id, and a list lookup by the empresa id alone.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmpresaAsistenciaDeViajeConfig;

import java.util.List;

public interface EmpresaAsistenciaDeViajeConfigDAO extends GenericDAO<EmpresaAsistenciaDeViajeConfig, Integer>{

	public EmpresaAsistenciaDeViajeConfig buscarChave(String chave,Integer empresaId);
	public List<EmpresaAsistenciaDeViajeConfig> buscarByEmpresa(Integer empresaId);
}
