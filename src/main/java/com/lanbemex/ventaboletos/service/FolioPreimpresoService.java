package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.FolioPreimpreso;

/**
 * Represents the contract for the services related to {@link FolioPreimpreso} entity.
 * */
public interface FolioPreimpresoService extends GenericService<FolioPreimpreso, Integer> {
	
	/**
	 * Retorna o FolioPreimpreso baseado na Estacao e na Empresa.
	 *
	 * @param estacion the estacion
	 * @param empresa the empresa
	 * @return the folio preimpreso
	 */
	FolioPreimpreso buscaFolioPreImpressoEstacionImpresora(Estacion estacion, Empresa empresa);

}
