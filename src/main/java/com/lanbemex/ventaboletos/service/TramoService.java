/*
 * Service contract for Tramo that does not extend GenericService. It centres on lookups by origin
 * and destination Parada, optionally narrowed by Via and ClaseServicio, plus writes and helpers.
 * borrar and suscribirActualizar declare BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface TramoService {
	
	Tramo obtenerID(Integer idTramo);
	
	void borrar(Tramo tramo) throws BusinessException;
		
	/**
	 * Returns a single Tramo for an origen and destino pair. obtenerListPorOrigemDestino below
	 * takes the same pair and returns a list, so callers pick whichever shape they need.
	 */
	Tramo obtenerPorOrigemDestino(Parada origen, Parada destino);

	List<Tramo> obtenerListPorOrigemDestino(Parada origen, Parada destino);
	
	Tramo obtenerTramotPorOrigemDestinoVia(Parada origen, Parada destino, Via via);

	/**
	 * Adds a ClaseServicio to the origen, destino and Via triple used by
	 * obtenerTramotPorOrigemDestinoVia.
	 */
	Tramo obtenerTramoUnicoRuta(Parada origen, Parada destino, Via via, ClaseServicio claseServicio);
		
	Tramo buscar(Parada origen, Parada destino, Via via);	
	
	/**
	 * Overload of buscar that takes a list of Parada and one Via and returns a list of Tramo,
	 * where the other overload takes a single pair and returns one Tramo.
	 */
	List<Tramo> buscar(List<Parada> paradas, Via viaNormal);

	/**
	 * Works on String claves for origin, destination and via instead of entity objects.
	 */
	List<Tramo> buscarCveParada(String cveParadaOrigen, String cveParadaDestino, String cveVia);

	/**
	 * Returns nothing, and takes the Via separately from the list of tramos.
	 */
	void guardarTramosKm(List<Tramo> tramos, Via viaActual);

	List<Via> obtenerViasOrigemDestino(Parada origen, Parada destino);
	
	/**
	 * Same origen and destino parameters as obtenerListPorOrigemDestino, but declared as a
	 * separate method.
	 */
	List<Tramo> obtenerPorOrigemDestinoFetchLazy(Parada origen, Parada destino);

	Tramo suscribirActualizar(Tramo tramo) throws BusinessException;
	
	List<OrgaoTramo> getLsOrgaoTramoByTramo(Tramo tramo);

	/**
	 * Returns a String built from origen, destino and Via rather than a persisted entity.
	 */
	String gerarDescripcionTramo(Parada origen, Parada destino, Via via);

	/**
	 * Returns a boxed Boolean, so a caller that unboxes a null result throws NullPointerException.
	 */
	Boolean existe(Parada origen, Parada destino);
		
}
