package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;

import java.util.Date;
import java.util.List;

/**
 * DAO for ParamAcumulaMasivo entities keyed by Integer ids.
 */
public interface ParamAcumulaMasivoDAO extends GenericDAO<ParamAcumulaMasivo, Integer> {
	List<ParamAcumulaMasivo> buscar(ParamAcumulaMasivo param);
	/**
	 * The two dates bound the validity period, and tipoParam and operacaoId narrow the result.
	 */
	List<ParamAcumulaMasivo> buscar(Empresa empresa, Integer tipoParam, Integer operacaoId, Date fechaVigSmall, Date fechaVigLarge);
}
