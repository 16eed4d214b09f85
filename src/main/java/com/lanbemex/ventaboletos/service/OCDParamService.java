/*
 * OCD parameter service keyed by Integer, with a save-or-update call and lookups of one or all
 * parameters for a company.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OCDParam;

import java.util.List;

public interface OCDParamService extends GenericService<OCDParam, Integer> {
	OCDParam suscribirActualizar(OCDParam OCDParam);
	OCDParam buscaOCDParamPorEmpresa(Empresa empresa);
	List<OCDParam> buscaOCDParams(Empresa empresa);
}
