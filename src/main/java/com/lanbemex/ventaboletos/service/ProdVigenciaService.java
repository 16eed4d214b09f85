package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdVigencia;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ProdVigencia
 *
 */
public interface ProdVigenciaService extends GenericService<ProdVigencia, Integer> {
	/**
	 * Returns the validity entries that overlap the given one.
	 */
	List<ProdVigencia> buscarTraslapa(ProdVigencia prodVigencia);

}
