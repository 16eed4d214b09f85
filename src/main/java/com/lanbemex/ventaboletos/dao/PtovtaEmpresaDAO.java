/*
 * Data-access contract for PtovtaEmpresa entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;

import java.util.List;

public interface PtovtaEmpresaDAO extends GenericDAO<PtovtaEmpresa, Integer> {

	/**
	 * Takes a PtovtaEmpresa as input and returns a list; borrarFisico next returns nothing.
	 */
	public List<PtovtaEmpresa> buscar(PtovtaEmpresa ptovtaEmpresa);
	public void borrarFisico(PtovtaEmpresa exemplo);
}
