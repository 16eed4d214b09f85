/*
 * Data-access contract for PtovtaAgencia entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;

import java.util.List;

public interface PtovtaAgenciaDAO extends GenericDAO<PtovtaAgencia, Integer> {

	/**
	 * Searches by sigla text and returns a list; borrarFisico below takes an entity and returns
	 * nothing.
	 */
	public List<PtovtaAgencia> buscar(String sigla);

	public void borrarFisico(PtovtaAgencia exemplo);
}
