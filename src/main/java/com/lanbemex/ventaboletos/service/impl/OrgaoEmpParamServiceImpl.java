/*
 * Read-only lookups of OrgaoEmpParam by granting-organ id, by company id, or by both. Each one
 * goes straight to the DAO without a transaction of its own.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OrgaoEmpParamDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;
import com.lanbemex.ventaboletos.service.OrgaoEmpParamService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orgaoEmpParamService")
public class OrgaoEmpParamServiceImpl implements OrgaoEmpParamService {

	@Autowired
	private OrgaoEmpParamDAO dao;

	@Override
	public List<OrgaoEmpParam> obterPorOrgao(Integer orgaoConcedenteId) {
		return dao.obterPorOrgao(orgaoConcedenteId);
	}
	@Override
	public List<OrgaoEmpParam> obterPorEmpresa(Integer empresaId) {
		return dao.obterPorEmpresa(empresaId);
	}
	@Override
	public OrgaoEmpParam obterPorOrgaoEmpresa(Integer orgaoConcedenteId, Integer empresaId) {
		// The pair of ids selects a single record, unlike the two list lookups.
		return dao.obterPorOrgaoEmpresa(orgaoConcedenteId, empresaId);
	}

}
