/*
 * Contract for RutaSecuencia entities with Integer keys. It adds an ordered listing and a bulk
 * removal for one Ruta, plus lookups tied to an EsquemaCorrida.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;

import java.util.List;

public interface RutaSecuenciaService extends GenericService<RutaSecuencia, Integer> {
	
	List<RutaSecuencia> buscarSecuenciaOrdenado(Ruta ruta);
	
	int borrarSecuencias(Ruta ruta);
	
	/**
	 * This variant and the next one differ only in taking Parada objects or their Integer ids.
	 */
	List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestino(EsquemaCorrida corrida, Parada origem, Parada destino);
	
	List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestinoId(EsquemaCorrida corrida, Integer origemId, Integer destinoId);

	/**
	 * Unlike the two lookups above, this returns Integer values and is keyed by an nroAsiento
	 * string.
	 */
	List<Integer> obtenerNumRutaSecuenciaOcupadaPorCorridaAsiento(EsquemaCorrida corrida, String nroAsiento);
}
