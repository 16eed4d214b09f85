package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;

import java.util.Date;
import java.util.List;

/**
 * DAO for ConvenioVigencia keyed by Integer.
 */
public interface ConvenioVigenciaDAO extends GenericDAO<ConvenioVigencia, Integer>{

	public List<ConvenioVigencia> buscarPorVigencias(ConvenioVigencia convenioVigencia);
	
	/**
	 * Returns a Boolean wrapper for whether the start and end period may be saved.
	 */
	public Boolean podeSalvar(Convenio convenio, ConvenioVigencia convenioVigencia, Date inicio, Date termino);
}
