/*
 * Links cancellation reasons to external agents' equivalents, keyed by Integer.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;

import java.util.List;

public interface MotivocancelacionEquivalenciaService extends GenericService<MotivocancelacionEquivalencia, Integer>{
	
	/**
	 * Filters on an external agent and a cancellation reason together.
	 */
	public List<MotivocancelacionEquivalencia> buscar(ComisionistaExterno comisionistaExterno, MotivoCancelacion motivoCancelacion);

	/**
	 * Takes a whole equivalence record as the search example rather than separate fields.
	 */
	public List<MotivocancelacionEquivalencia> buscarEquivalencia(MotivocancelacionEquivalencia motivocancelacionEquivalencia);
	
}
