/*
 * Stop-to-company link service keyed by Integer.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEmpresa;

import java.util.List;

/**
 * The Interface ParadaEmpresaService.
 */
public interface ParadaEmpresaService extends GenericService<ParadaEmpresa, Integer>{
	
	
    /**
     * Lists the company links of one stop.
     */
    List<ParadaEmpresa> buscarPorParada(Parada parada);
	
	/**
	 * One call that updates or creates the given link and returns a ParadaEmpresa.
	 */
	public ParadaEmpresa actualizacionOrSuscribir (ParadaEmpresa dado);

}
