/*
 * Declares Tarifa queries and bulk operations over GenericDAO: filtered searches, existence
 * checks, a copiarTarifas step that can throw BusinessException, bulk exclusion and a projection
 * to TarifaVO. Most filters arrive as entity objects rather than ids. Several methods draw on the
 * same filter set of Moneda, Marca, ClaseServicio, VigenciaTarifa, origin and destination Parada,
 * Categoria, TipoPuntoVenta, Ruta and Via, but each takes it in its own positional order.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.comissao.TarifaVO;

import java.util.List;

public interface TarifaDAO extends GenericDAO<Tarifa, Integer> {
	/**
	 * Takes eight filter entities and returns a list of Tarifa.
	 */
	public List<Tarifa> pesquisar(Marca marca, Parada origen, Parada destino, Moneda moneda, ClaseServicio classeServicio, VigenciaTarifa vigencia, Categoria categoria, TipoPuntoVenta tipoPontoVenda);
	/**
	 * Unlike pesquisar, this check takes a Tramo and an OrgaoConcedente in place of the Parada
	 * endpoints, Categoria and TipoPuntoVenta.
	 */
	public boolean existe(Marca marca, Tramo tramo, Moneda moneda, ClaseServicio classeServicio, VigenciaTarifa vigencia, Ruta ruta, OrgaoConcedente orgao);
    /**
     * Returns a single Tarifa for a six-entity key built on a Tramo, with no OrgaoConcedente among
     * the arguments, unlike existe.
     */
    public Tarifa buscar(Tramo tramo, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigencia, Moneda moneda, Ruta ruta);
	/**
	 * Takes the session Empresa as a second argument, which buscarTarifasAtivasPorVigencia does
	 * not.
	 */
	public List<Tarifa> buscarTarifasAtivasInativasPorVigencia(VigenciaTarifa vigenciaTarifa, Empresa empresaSession);
	public List<Tarifa> buscarTarifasAtivasPorVigencia(VigenciaTarifa vigenciaTarifa);
	/**
	 * Returns a boolean for a Tramo alone, with none of the other filters.
	 */
	public boolean buscarTarifaExisteTramo(Tramo tramo);
	/**
	 * Copies fares between validity periods for a company; the excluirTarifasDestino flag is passed through, and
	 * failures surface as BusinessException.
	 */
	public void copiarTarifas(VigenciaTarifa vigenciaTarifaAtivaAnterior,
			VigenciaTarifa vigenciaTarifaInativa, Empresa empresaSession, boolean excluirTarifasDestino) throws BusinessException;;
	public boolean existeTarifas(VigenciaTarifa vigencia);
	/**
	 * The Boolean ativo is a wrapper, so null is a possible third value alongside true and false.
	 * usuarioModifId is the only raw id among the arguments.
	 */
	public void excluirTodasTarifas(Moneda moeda, Marca marca, ClaseServicio clase, VigenciaTarifa vigencia, Parada origem, Parada destino, Categoria categoria,
			TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean ativo, Integer usuarioModifId);
	/**
	 * Takes both a single Marca and a List of Marca, and returns TarifaVO objects rather than
	 * Tarifa entities.
	 */
	public List<TarifaVO> obterTarifaOficialPorFiltroVO(Moneda moeda, Marca marca, List<Marca> marcas,
			Parada origem, Parada destino, ClaseServicio clase, VigenciaTarifa vigencia, Categoria categoria, TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean ativo);
	public void updateTarifa(Tarifa tarifa);
}
