/*
 * Declares ParadaEquivalencia persistence keyed by Integer, searching by stop, external commission
 * agent and name, or by an equivalence string alone.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;

import java.util.List;

public interface ParadaEquivalenciaDAO extends GenericDAO<ParadaEquivalencia, Integer> {
	
	List<ParadaEquivalencia> buscar(Parada parada, ComisionistaExterno comisionista, String nombre);

	List<ParadaEquivalencia> buscarEquivalencia(String equivalencia);

			

}
