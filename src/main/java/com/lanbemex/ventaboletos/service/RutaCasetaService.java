package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RutaCaseta;
import com.lanbemex.ventaboletos.exception.BusinessException;

/**
 * Service for route toll booths.
 */
public interface RutaCasetaService {
	
	RutaCaseta suscribir(RutaCaseta rutaCaseta) throws BusinessException;
	
	/**
	 * Deletes the links of one toll booth to one route-sequence id.
	 */
	void deletarRutaCasetasFromRutaSecuenciaId(Integer rutaSecuenciaId, Integer casetaPeajeId) throws BusinessException;
	
}
