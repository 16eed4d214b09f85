/*
 * Declares MotivocancelacionEquivalencia persistence keyed by Integer, with two searches: one by
 * external commission agent and cancellation reason, one by an example equivalence object.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;

import java.util.List;

public interface MotivocancelacionEquivalenciaDAO extends GenericDAO<MotivocancelacionEquivalencia, Integer> {
	
	List<MotivocancelacionEquivalencia> buscar(ComisionistaExterno comisionista, MotivoCancelacion motivoCancelacion);

	/**
	 * Takes a whole entity as the search criterion rather than separate fields.
	 */
	List<MotivocancelacionEquivalencia> buscarEquivalencia(MotivocancelacionEquivalencia motivoCancelacionEquivalencia);

				
}
