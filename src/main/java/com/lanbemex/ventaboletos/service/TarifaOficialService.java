/*
 * Declares fare-table operations over TarifaOficial without extending GenericService, so it spells
 * out its own actualizacion, obtenerID and borrar. Most methods take a Ruta list or a single route
 * id, together with an OrgaoConcedente or its Integer id. Several methods also take Empresa
 * selections, caseta ids or Parada ids. Many return void and report problems only through
 * BusinessException, while the two coeficiente methods return an Integer and declare no checked
 * exception.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface TarifaOficialService {

	/**
	 * Takes company ids as List<Integer> and caseta ids as Integer[], whereas gerarAtualizarTarifa
	 * takes Ruta and Empresa objects instead.
	 */
	Integer gerarTarifaPorCoeficiente(Integer rutaId, OrgaoConcedente orgaoConcedente, List<Integer> idsEmpresas,
			Integer[] lsCasetaPeaje);

	Integer atualizarTarifaPorCoeficiente(Integer rutaId, OrgaoConcedente orgaoConcedente);

	void gerarAtualizarTarifa(List<Ruta> lsRuta, OrgaoConcedente orgaoConcedente, List<Empresa> lsEmpresaSelected,
			Integer[] lsCasetaPeaje) throws BusinessException;

	/**
	 * Six boxed Boolean flags pick parts by name (pegagio, tarifa, taxa de embarque, seguro, TPP
	 * and embarcada), and because they are boxed each flag can also be null.
	 */
	void copiarParaTarifa(VigenciaTarifa vigenciaTarifa, Boolean calculaPegagio, Boolean calculaTarifa, Boolean calculaTaxaEmbarque,
			Boolean calculaSeguro, Boolean calculaTPP, Boolean calculaEmbarcada, Empresa empresa,
			OrgaoConcedente orgaoConcedente);

	/**
	 * The gerarTabelaZerada flag sits between the organ id and the Empresa list, while
	 * gerarAtualizarTabelaZerada takes the same lists without that flag.
	 */
	void atualizarTaxaEmbarque(List<Ruta> lsRuta, Integer orgaoConcedenteId, boolean gerarTabelaZerada, List<Empresa> lsEmpresaSelected,
			List<Integer> lsParadaIds) throws BusinessException;

	void atualizarSeguroPorKm(Integer rutaId, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException;

	void atualizarSeguroPorTarifa(Integer rutaId, Integer orgaoId) throws BusinessException;

	void atualizarSeguro(List<Ruta> lsRuta, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException;

	void aplicarArredondamentoTarifa(Integer orgaoConcedenteId, Boolean taxaEmbarque);

	void actualizacion(TarifaOficial entidad);

	TarifaOficial obtenerID(Integer tarifaOficialId);

	void borrar(TarifaOficial entidad);

	void gerarAtualizarTabelaZerada(List<Ruta> lsRuta, Integer orgaoConcedenteId, List<Empresa> lsEmpresaSelected, List<Integer> lsParadaIds)
			throws BusinessException;

	void atualizarPedagio();

	/**
	 * The TPP variants take the same parameters as atualizarSeguroPorKm and atualizarSeguro, so a
	 * call site picks one by method name, not by argument types.
	 */
	void atualizarSeguroPorKmTPP(Integer rutaId, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException;

	void atualizarSeguroTPP(List<Ruta> lsRuta, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException;

	/**
	 * Returns a primitive long for the given Empresa list, so a result cannot be null.
	 */
	long obtenerCount(List<Empresa> emps);

	/**
	 * Accepts both a single Marca and a List<Marca>, and adds a String numRuta beside the Ruta
	 * object.
	 */
	List<TarifaOficial> obterTarifaOficialPorFiltro(Moneda moneda, Marca marca, List<Marca> lsMarcas,
			Parada origem, Parada destino, ClaseServicio claseServicio, Ruta ruta, String numRuta, Boolean vende);

	void atualizarPedagioPorListaDePracaDePagio(List<CasetaPeaje> lsCasetaPeaje, Integer empresaId);

}
