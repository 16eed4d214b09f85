/*
 * Declares TarifaOficial operations over GenericDAO: gerar methods that return an Integer,
 * atualizar methods that return nothing, a copiarParaTarifa step with one Boolean per component,
 * and queries returning a count or VO lists. Most methods take raw Integer ids for route, user and
 * orgao concedente. A few take the OrgaoConcedente object instead, so callers must check each
 * signature before passing arguments.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialComComposicaoDoPedagioVo;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialVO;

import java.math.BigDecimal;
import java.util.List;

public interface TarifaOficialDAO extends GenericDAO<TarifaOficial, Integer> {
	/**
	 * Takes the ids to process as a List and the coeficientes as an Integer array, the only array
	 * parameter in this interface.
	 */
	public Integer gerarTarifaPorCoeficiente(Integer idEmpresa, Integer idMarca, OrgaoConcedente orgaoConcedente, List<Integer> listIdTarifas, Integer[] coeficientes);
	public Integer gerarTarifaArtesp(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas);
	/**
	 * Builds a table for a route, user and orgao concedente from company and stop id lists.
	 */
	public Integer gerarTabelaZerada(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas, List<Integer> lsParadaId);
	public Integer atualizarTarifaCoeficiente(Integer rutaId, Integer usuarioId, OrgaoConcedente orgaoConcedente);
	/**
	 * Six Boolean wrapper flags, named for pedagio, tarifa, taxa de embarque, seguro, TPP and
	 * embarcada; as wrappers, each may also be null.
	 */
	public void copiarParaTarifa(VigenciaTarifa vigenciaTarifa, Integer usuarioId, Boolean calculaPedagio,
			Boolean calculaTarifa, Boolean calculaTaxaEmbarque, Boolean calculaSeguro, Boolean calculaTPP ,Boolean calculaEmbarcada, Empresa empresaSession, OrgaoConcedente orgaoConcedente);
	/**
	 * Takes a list of Ruta entities, whereas the other update methods that involve a route take a
	 * single Integer rutaId.
	 */
	public void atualizarTaxaEmbarque(List<Ruta> lsRuta,Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas, List<Integer> lsParadaIds);
	/**
	 * Here orgaoId comes before usuarioId, the reverse of gerarTarifaArtesp, so swapped positional
	 * Integer arguments still compile. atualizarPrecioPorTPP shares this exact order and the
	 * trailing TipoSeguro.
	 */
	public void atualizarSeguroPorKm(Integer rutaId, Integer orgaoId, Integer usuarioId, TipoSeguro tipoSeguro);
	public void atualizarSeguroPorTarifa(Integer rutaId, Integer orgaoId, Integer usuarioId);
	public void aplicarArredondamentoTarifa(Integer orgaoConcedenteId, Integer usuarioId, Boolean taxaEmbarque);
	public void limparTarifasOficiais(List<Empresa> listEmpresas);
	/**
	 * Takes no arguments at all, unlike every other atualizar method here.
	 */
	public void atualizarPedagio();
	public void atualizarPrecioPorTPP(Integer rutaId, Integer orgaoId, Integer usuarioId, TipoSeguro tipoSeguro);
	/**
	 * Returns a primitive long, so the result can never be null.
	 */
	public long obtenerCount(List<Empresa> listEmpresas);
	public List<TarifaOficialVO> obterTarifaOficialPorFiltroVO(Moneda moeda, Marca marca, List<Marca> marcas,
			Parada origem, Parada destino, ClaseServicio clase, Ruta ruta, String numRuta, Boolean ativo);
	
	/**
	 * Takes one Integer idEmpresa, whereas limparTarifasOficiais and obtenerCount take a list of
	 * Empresa.
	 */
	public List<TarifaOficialComComposicaoDoPedagioVo> oberTarifaOficialComComposicaoDoPedagioVo(Integer idEmpresa);	
	/**
	 * Targets a single tarifaOficialId, with the amount passed as a BigDecimal and its composition
	 * as a String.
	 */
	public void atualizarPedagioComFiltroDePracaDePedagio(Integer tarifaOficialId, BigDecimal importePedagio, String composicaoPedagio);
	public void removerDuplicidadeNaTarifaOficial();

}
