/*
 * Persists Convenio by Integer key and searches by descconvenio and cveconvenio strings together.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Convenio;

import java.util.List;

public interface ConvenioDAO extends GenericDAO<Convenio, Integer>{

	public List<Convenio> buscar(String descconvenio, String cveconvenio);
}
