/*
 * Declares OCDParam persistence keyed by Integer, with lookups by Empresa that return either one
 * OCDParam or a list.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OCDParam;

import java.util.List;

public interface OCDParamDAO extends GenericDAO<OCDParam, Integer> {

	/**
	 * Returns an OCDParam rather than void.
	 */
	public OCDParam  suscribirActualizar(OCDParam obj);
	public OCDParam  buscaOCDParamPorEmpresa(Empresa empresa);
	List<OCDParam>  buscaOCDParams(Empresa empresa);
}
