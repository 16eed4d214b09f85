/*
 * Reads parameters linking a granting body and a company, listed by either Integer id or fetched
 * as one record for the pair.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;

import java.util.List;

public interface OrgaoEmpParamService {

	public List<OrgaoEmpParam> obterPorOrgao(Integer idOrgao);
	
	public List<OrgaoEmpParam> obterPorEmpresa(Integer idEmpresa);
	
	public OrgaoEmpParam obterPorOrgaoEmpresa(Integer idOrgao, Integer idEmpresa);
	
}
