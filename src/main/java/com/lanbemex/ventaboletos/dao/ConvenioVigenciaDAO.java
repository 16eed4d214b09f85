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
	 * The parameters are entities even though they are named as ids. It returns a Boolean wrapper
	 * for whether the start and end period may be saved.
	 */
	public Boolean podeSalvar(Convenio convenioId, ConvenioVigencia convenioVigenciaId, Date inicio, Date termino);
}
