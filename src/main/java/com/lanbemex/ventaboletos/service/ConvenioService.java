package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Convenio;

import java.util.List;

/**
 * Agreements, with search and cloning.
 */
public interface ConvenioService extends GenericService<Convenio, java.lang.Integer> {

	/**
	 * Metodo usado cuando ocnvenima buscar un registro.
	 * @return List<Convenio>
	 **/
	public List<Convenio> buscar(String descconvenio, String cveconvenio);
	
	/**
	 * Metodo usado cuando aplicamos clonar un registro.
	 * @param convenioId
	 * @param descConvenio
	 * @param cveConvenio
	 * @return Boolean
	 **/
	public Boolean clonarConvenio(Integer convenioId, String descConvenio, String cveConvenio);

}
