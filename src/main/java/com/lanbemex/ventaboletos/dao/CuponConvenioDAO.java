/*
 * Extends the Integer-keyed GenericDAO for CuponConvenio with one list query filtered by a
 * TipoConvenio.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CuponConvenio;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;

import java.util.List;

public interface CuponConvenioDAO extends GenericDAO<CuponConvenio, Integer>{
	
	public List<CuponConvenio> pesquisar(TipoConvenio tipoConvenio);
		
}
