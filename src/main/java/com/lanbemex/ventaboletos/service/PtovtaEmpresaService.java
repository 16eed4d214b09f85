/*
 * Contract for PtovtaEmpresa entities with Integer keys, adding a search driven by a PtovtaEmpresa
 * filter object, and borrarFisico.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;

import java.util.List;

public interface PtovtaEmpresaService extends GenericService<PtovtaEmpresa, Integer> {

	List<PtovtaEmpresa> buscar(PtovtaEmpresa ptovtaEmpresaFiltrar);

	public void borrarFisico(PtovtaEmpresa pdvEmpresa);
	
}
