/*
 * Service contract for building tramos from RutaTramoVO value objects. It produces a Ruta,
 * combination lists of SecuenciaRutaTramoCoeficienteVO, a regreso RutaTramoVO from an ida one, and
 * tramos for an existing Ruta. Only generarTramosRutas and generarTramosRutaExistente declare
 * BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.RutaTramoVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoCoeficienteVO;

import java.util.List;

public interface TramoRutaService{

	/**
	 * isRegreso is a boxed Boolean, so an implementation that unboxes it throws
	 * NullPointerException when null is passed.
	 */
	Ruta generarTramosRutas(RutaTramoVO rutaTramoVO, Boolean isRegreso) throws BusinessException;
	
	List<SecuenciaRutaTramoCoeficienteVO> generarCombinacion(RutaTramoVO rutaTramoNueva);
	
	/**
	 * Takes one RutaTramoVO and returns another RutaTramoVO. The output can be fed to
	 * generarTramosRutas with isRegreso set.
	 */
	RutaTramoVO generarRutaRegreso(RutaTramoVO rutaTramoIda);
	
	/**
	 * Unlike generarCombinacion, this also takes an explicit list of ParadaSecuencia alongside the
	 * RutaTramoVO.
	 */
	List<SecuenciaRutaTramoCoeficienteVO> generarCombinacionTrechoRuta(RutaTramoVO trechoRuta, List<ParadaSecuencia> paradasSecuenciaTrecho);
	
	/**
	 * Returns nothing, so callers get its result only through the Ruta they pass in or through
	 * persisted state.
	 */
	void generarTramosRutaExistente(RutaTramoVO rutaTramoVO, Ruta ruta) throws BusinessException;
	
	/**
	 * Takes no arguments and returns nothing, so it works without any input from the caller.
	 */
	void limparInconsistenciasTramo();
}
