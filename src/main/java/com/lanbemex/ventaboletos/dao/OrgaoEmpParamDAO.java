/*
 * Declares OrgaoEmpParam persistence keyed by Integer, looked up by orgao id, by empresa id, or by
 * both for a single record.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;

import java.util.List;

public interface OrgaoEmpParamDAO extends GenericDAO<OrgaoEmpParam, Integer> {

	List<OrgaoEmpParam> obterPorOrgao(Integer orgaoId);
	List<OrgaoEmpParam> obterPorEmpresa(Integer empresaId);
	OrgaoEmpParam obterPorOrgaoEmpresa(Integer orgaoId, Integer empresaId);
	

}
