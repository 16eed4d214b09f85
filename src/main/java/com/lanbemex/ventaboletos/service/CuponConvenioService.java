/*
 * Extends GenericService for CuponConvenio keyed by Integer, and adds a search that returns a list
 * for a given TipoConvenio.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CuponConvenio;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;

import java.util.List;

public interface CuponConvenioService extends GenericService<CuponConvenio, Integer>{
	
	List<CuponConvenio> pesquisar( TipoConvenio tipoConvenioBean );
	
	
}
