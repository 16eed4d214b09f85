/*
 * Extends GenericDAO for EsquemaCorrida with Integer keys by lookups that take companies, routes,
 * brands, operational roles, service classes, legs, stop ids and dates. They return single
 * schemes, lists, ids, run numbers or yes-or-no answers. Several methods take one scheme and
 * return either a related scheme or a boolean about it.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.Date;
import java.util.List;

/**
 * DAO for the trip schemes (EsquemaCorrida), keyed by Integer.
 */
public interface EsquemaCorridaDAO extends GenericDAO<EsquemaCorrida, Integer> {

	List<EsquemaCorrida> buscarPorEmpresaCorrida(Empresa empresa);

	/**
	 * Unlike buscarPorEmpresaCorrida, this one also takes two dates, named as the start and end of
	 * a generation range.
	 */
	List<EsquemaCorrida> buscarPorEmpresaCorridaAtiva(Empresa empresa, Date dataGeracaoInicial, Date dataGeracaoFinal);

	List<EsquemaCorrida> buscarPorEsquemaOperacional(EsquemaOperacional eo);

	EsquemaCorrida obtenerByEsquemaCorrida(Integer numCorrida);

	List<EsquemaCorrida> buscar(Marca marca, RolOperativo rolOperativo, Ruta ruta, ClaseServicio claseServicio);

	List<EsquemaCorrida> buscarPorRuta(Ruta ruta);

	boolean esHijoRebote(EsquemaCorrida esquemaCorrida);

	EsquemaCorrida buscarEsquemaPeloHijoRebote(EsquemaCorrida esquemaCorrida);

	boolean esSegundoPiso(EsquemaCorrida esquemaCorrida);

	boolean esTerceiroPiso(EsquemaCorrida esquemaCorrida);

	EsquemaCorrida buscarPrimeiroPisoPeloSegundo(EsquemaCorrida esquemaCorrida);

	EsquemaCorrida buscarPrimeiroPisoPeloTerceiro(EsquemaCorrida esquemaCorrida);

	List<EsquemaCorrida> buscaDentroVigencia(Date dataGeracao);

	List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNull(Date dataGeracao);

	boolean buscarEsquemaCorridaExisteTramo(Tramo tramo);

	/**
	 * Returns Integer values for a route and a stop id rather than schemes.
	 */
	List<Integer> existe(Ruta ruta, Integer paradaId);

	EsquemaCorrida buscaEsquemaPorRuta(Ruta ruta);

	/**
	 * Takes the same two Integer inputs as the next method; this one returns the entity and that
	 * one only an Integer.
	 */
	EsquemaCorrida buscaEsquemaPorRutaSemVigencia(Integer rutaId, Integer numCorrida);

	Integer buscaEsquemaIdPorRutaSemVigencia(Integer rutaId, Integer numCorrida);

	/**
	 * Takes two run numbers and a boolean flag, and answers with a boolean.
	 */
	boolean buscarNumCorrida(Integer numCorrida, Integer numCorridaPisoExtra, boolean isDoublePiso);

	EsquemaCorrida buscarPeloNumCorrida(Integer numCorrida);

	List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNotNull(Date dataGeracao);

	/**
	 * The only method in this interface that declares BusinessException, so callers must handle or
	 * rethrow it.
	 */
	Integer atualizaServicoIntegracaoTotvs(Marca marca, Integer numcorrida) throws BusinessException;

	/**
	 * Returns a String for a route id, while run numbers are Integer parameters elsewhere in this
	 * interface.
	 */
	String obterNumCorridaPorRutaId(Integer rutaId);

}
