/*
 * Custom receipt settings per granting body, keyed by Integer.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoComprovanteCustomizado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

public interface OrgaoComprovanteCustomizadoService extends GenericService<OrgaoComprovanteCustomizado, Integer> {
	
	/**
	 * Narrows one body's receipts to a single record by a bus code string; the overload below
	 * returns all of them.
	 */
	public OrgaoComprovanteCustomizado buscarPorOrgao(OrgaoConcedente obj, String cveBus);

	public List<OrgaoComprovanteCustomizado> buscarPorOrgao(OrgaoConcedente obj);

	/**
	 * Selects one receipt by body and an Integer receipt type.
	 */
	public OrgaoComprovanteCustomizado buscarPorOrgaoPorTipoComprovanteId(OrgaoConcedente orgaoConcedente, Integer tipoComprovante);

}
