/*
 * Declares the run-schema service on top of the generic operations. It offers searches by
 * operational schema, company, route and a four-filter set, queries by validity date, and checks
 * and lookups on run numbers. It also offers an update of segments from a list of route stops.
 * Several lookups come in pairs, such as entity versus id, or with versus without a validity
 * filter.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ParadaEsquema;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tramo;

import java.util.Date;
import java.util.List;

public interface EsquemaCorridaService extends GenericService<EsquemaCorrida, Integer> {
	List<EsquemaCorrida> buscarPorEsquemaOperacional(EsquemaOperacional esquemaOperacional);
	List<EsquemaCorrida> buscarPorEmpresaCorrida(Empresa empresa);
	List<EsquemaCorrida> buscar(Marca marca, RolOperativo rolOperativo, Ruta ruta, ClaseServicio claseServicio);
	List<EsquemaCorrida> buscarPorRuta(Ruta ruta);
	/**
	 * Takes a second run number and a double-deck flag alongside the main number, and answers only
	 * with a boolean.
	 */
	boolean buscarNumCorrida(Integer numCorrida, Integer numCorridaPisoExtra, boolean isDoublePiso);
	void actualizaEsquemaTramo(List<ParadaEsquema> paradas, EsquemaCorrida esquemaCorrida);
	List<EsquemaCorrida> buscaDentroVigencia(Date dataGeracao);
	boolean buscarEsquemaCorridaExisteTramo(Tramo tramo);
	EsquemaCorrida buscaEsquemaPorRuta(Ruta ruta);
	EsquemaCorrida buscarPeloNumCorrida(Integer numCorridaPisoExtra);
	/**
	 * Returns Integer ids rather than entities for a route and a stop id.
	 */
	List<Integer> existe(Ruta ruta, Integer paradaId);
	List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNull(Date dataGeracao);
	List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNotNull(Date dataDe);
	EsquemaCorrida obtenerByEsquemaCorrida(Integer id);
	/**
	 * Returns the whole entity; the method at the end of the interface takes the same route and
	 * run number but returns only an Integer id.
	 */
	EsquemaCorrida buscaEsquemaPorRutaSemVigencia(Integer id_ruta, Integer num_corrida);
	List<EsquemaCorrida> buscarPorEmpresaCorridaAtiva(Empresa empresa, Date fechaInicial, Date fechaFinal);
	/**
	 * Returns the run number as a String, not an Integer.
	 */
	String obterNumCorridaPorRutaId(Integer rutaId);
	
	Integer buscaEsquemaIdPorRutaSemVigencia(Integer rutaId, Integer numCorrida);
}
