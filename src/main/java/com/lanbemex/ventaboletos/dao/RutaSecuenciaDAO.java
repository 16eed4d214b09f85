/*
 * Declares queries over RutaSecuencia entities for a Ruta or an EsquemaCorrida, on top of
 * GenericDAO's Integer key.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;

import java.util.List;

public interface RutaSecuenciaDAO extends GenericDAO<RutaSecuencia, Integer> {

	List<RutaSecuencia> buscarSecuenciaOrdenado(Ruta ruta);

	/**
	 * Returns an int instead of void for the given Ruta.
	 */
	public int borrarSecuencias(Ruta ruta);

	public boolean paradaSecuenciaValida(Ruta ruta, Parada origen, Parada destino);

	/**
	 * These two overloads return List<Short> and take either Parada entities or their Integer ids.
	 * The seat lookup below returns List<Integer> instead.
	 */
	public List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestino(EsquemaCorrida esquemaCorrida, Parada paradaOrigem, Parada paradaDestino);
	
	public List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestinoId(EsquemaCorrida esquemaCorrida, Integer paradaOrigemId, Integer paradaDestinoId);

	List<Integer> obtenerNumRutaSecuenciaOcupadaPorCorridaAsiento(EsquemaCorrida esquemaCorrida, String numAsiento);
}
