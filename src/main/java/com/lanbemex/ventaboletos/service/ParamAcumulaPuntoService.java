package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;

import java.util.Date;
import java.util.List;

/**
 * The Interface ParamAcumulaPuntoService.
 */
public interface ParamAcumulaPuntoService extends GenericService<ParamAcumulaPunto, Integer>{
	
	/**
	 * Busca the.
	 *
	 * @param Origen the origen
	 * @param Destino the destino
	 * @param fechaValidaDe the fecha valida de
	 * @param fechaValidaAte the fecha valida ate
	 * @return the list
	 */
	public List<ParamAcumulaPunto> buscar(Parada Origen, Parada Destino, Date fechaValidaDe, Date fechaValidaAte);

}
