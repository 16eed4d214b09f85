/*
 * GenericService for Tarifa keyed by Integer. It adds searches, existence checks, generation,
 * copying and bulk operations keyed by Marca, Tramo or Parada pairs, Moneda, ClaseServicio,
 * VigenciaTarifa, Categoria, TipoPuntoVenta, Ruta, Via and OrgaoConcedente. Results are lists, a
 * single Tarifa, or primitive and boxed booleans, and only copiarTarifas declares
 * BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface TarifaService extends GenericService<Tarifa, Integer>{

	List<Tarifa> pesquisar(Marca marca, Parada origem, Parada destino, Moneda moeda, ClaseServicio classe, VigenciaTarifa vigencia, Categoria categoria, TipoPuntoVenta tipoPuntoVenta);

	/**
	 * Uses the Tramo-based keys of buscar plus an OrgaoConcedente, and answers with a primitive
	 * boolean instead of the Tarifa itself.
	 */
	boolean existe(Marca marca, Tramo tramo, Moneda moeda, ClaseServicio classe, VigenciaTarifa vigencia, Ruta ruta, OrgaoConcedente orgao);

	Tarifa buscar(Tramo tramo, Marca marca, ClaseServicio clase, VigenciaTarifa vigencia, Moneda moeda, Ruta ruta);

	List<Tarifa> buscarPorVigencia(VigenciaTarifa vigencia, Empresa empresa);

	/**
	 * Differs from the TarifaEmbarcada counterpart by its trailing VigenciaTarifa argument, and
	 * its boxed Boolean admits null.
	 */
	Boolean podeAlterarTarifaMinima(Tarifa tarifa, Marca marca, Parada parada, Parada parada2, ClaseServicio clase, Plaza plaza, Moneda moeda, VigenciaTarifa vigencia);

	List<Tarifa> buscarExisteVigencia(VigenciaTarifa vigencia);

	/**
	 * Returns a boxed Boolean rather than any generated Tarifa objects.
	 */
	Boolean generarTarifas(VigenciaTarifa vigencia, Marca marca);

	boolean buscarTarifaExisteTramo(Tramo tramo);

	/**
	 * Copy los datos de la vigencia selecionada
	 * @param vigenciaTarifaOrigem
	 * @param vigenciaTarifaDestino
	 * @throws BusinessException 
	 */
	void copiarTarifas(VigenciaTarifa vigenciaTarifaOrigem, VigenciaTarifa vigenciaTarifaDestino, Empresa empresa, boolean excluirTarifasDestino) throws BusinessException;

	boolean existeTarifas(VigenciaTarifa vigencia);

	/**
	 * Takes eleven filters, including the Categoria and TipoPuntoVenta that the TarifaEmbarcada
	 * version lacks, and returns void.
	 */
	void excluirTodasTarifas(Moneda moneda, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Parada origem,
			Parada destino, Categoria categoria, TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean vende);
	
	/**
	 * Unlike the same-named TarifaOficialService method, it returns Tarifa, adds VigenciaTarifa,
	 * Categoria, TipoPuntoVenta and Via, and has no numRuta.
	 */
	List<Tarifa> obterTarifaOficialPorFiltro(Moneda moneda, Marca marca, List<Marca> lsMarcas,
			Parada origem, Parada destino, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa,
			Categoria categoria, TipoPuntoVenta tipoPuntoVenta, Ruta ruta, Via via, Boolean vende);

}
