/*
 * Declares OrgaoComprovanteCustomizado persistence keyed by Integer. Lookups by OrgaoConcedente
 * return a list, or a single record when narrowed further.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoComprovanteCustomizado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

public interface OrgaoComprovanteCustomizadoDAO extends GenericDAO<OrgaoComprovanteCustomizado, Integer> {
	
	@Override
	List<OrgaoComprovanteCustomizado> obtenerTodos();
	List<OrgaoComprovanteCustomizado> buscarOrgaoPorOgao(OrgaoConcedente orgao);
	/**
	 * Narrows by an operator code string and returns one record.
	 */
	OrgaoComprovanteCustomizado buscarPorOrgao(OrgaoConcedente orgao, String codigoOperadora);
	/**
	 * Narrows by an Integer receipt type id instead of the code string.
	 */
	OrgaoComprovanteCustomizado buscarPorOrgaoPorTipoComprovanteId(OrgaoConcedente orgao,Integer tipoComprovanteId);
}
