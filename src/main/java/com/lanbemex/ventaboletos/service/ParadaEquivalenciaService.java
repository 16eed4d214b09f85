/*
 * Links stops to external agents' equivalence codes, keyed by Integer.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;

import java.util.List;

public interface ParadaEquivalenciaService extends GenericService<ParadaEquivalencia, Integer>{
	
	/**
	 * Filters on stop, agent and code together.
	 */
	List<ParadaEquivalencia> buscar(Parada parada, ComisionistaExterno comisionistaExterno, String equivalencia);
	
	/**
	 * Looks up records by the equivalence string alone, with no stop or agent.
	 */
	public List<ParadaEquivalencia> buscarEquivalencia(String equivalencia);

}
