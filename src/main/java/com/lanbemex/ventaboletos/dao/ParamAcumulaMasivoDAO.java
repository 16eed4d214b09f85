package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;

import java.util.Date;
import java.util.List;

/**
 * DAO for ParamAcumulaMasivo entities keyed by Integer ids.
 */
public interface ParamAcumulaMasivoDAO extends GenericDAO<ParamAcumulaMasivo, Integer> {
	List<ParamAcumulaMasivo> buscar(ParamAcumulaMasivo paramAcumulaMasivo);
	/**
	 * The two dates bound the validity period, and min and max narrow the result.
	 */
	List<ParamAcumulaMasivo> buscar(Empresa empresa, Integer min, Integer max, Date fechaVigSmall, Date fechaVigLarge);
}
