package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.vo.tramo.TramoVO;

import java.util.List;

/**
 * Interface DAO Tramo
 * 
  */
public interface TramoDAO extends GenericDAO<Tramo, Integer>{
	
	/**
	 * Returns one Tramo, while obtenerListPorOrigemDestino returns every match for the same pair.
	 */
	public Tramo obtenerPorOrigemDestino(Parada origen, Parada destino);
	
	/**
	 * Returns every Tramo for the pair rather than a single one.
	 */
	public List<Tramo> obtenerListPorOrigemDestino(Parada origen, Parada destino);
	
	/**
	 * Adds the via to the origin and destination match.
	 */
	public  Tramo obtenerTramotPorOrigemDestinoVia(Parada origen, Parada destino, Via via);
	
	/**
	 * Same three keys as obtenerTramotPorOrigemDestinoVia; both are declared here.
	 */
	public Tramo busca(Parada origen, Parada destino, Via via);
	
	/**
	 * Returns the OrgaoTramo rows linked to the given Tramo.
	 */
	public List<OrgaoTramo> getLsOrgaoTramo(Tramo tramo);
	
	/**
	 * Adds the service class to origin, destination and via.
	 */
	public Tramo obtenerTramoUnicoRuta(Parada origen, Parada destino, Via via, ClaseServicio claseServicio);
	
	/**
	 * Matches on the key strings of the origin and destination stops.
	 */
	public List<Tramo> buscarCveParada(String origen, String destino, String via);
	
	/**
	 * Counts rows that use the given via.
	 */
	public Long count(Via via);

	/**
	 * Returns the vias, not the Tramo rows, joining the two stops.
	 */
	public List<Via> obtenerViasOrigemDestino(Parada origen, Parada destino);
	
	
	/***
	 * @description Obtem a lista de tramos por originemDestino
	 * @param origem
	 * @param destino
	 * @return {@link List<Tramo>}
	 */
	public List<Tramo> obtenerPorOrigemDestinoFetchLazy(Parada origem, Parada destino);
	
	/**
	 * Método que recebe o {@link Tramo} e retorna a lista de {@link TramoServicio}
	 * 
	 * @param tramo
	 * @return lista de {@link TramoServicio}
	 */
	List<TramoServicio> obtenerTramosServiciosPorTramo(Tramo tramo);
	
	
	/**
	 * @description método que busca uma lista de {@link Tramo} por ids
	 * @param ids
	 * @return {@link List<Tramo>}
	 */
	List<Tramo> buscarListaPorIds(List<Integer> ids);
	
	/**
	 * @Description: Método que busca os dados do tramo
	 * @param idTramo
	 * @param chaveCorrida
	 * @param tarifaEmbarcada
	 * @return {@link List<TramoVO>}
	 * @throws Exception
	 */
	List<TramoVO> buscarListaPorIds(List<Integer> idTramo, String chaveCorrida, boolean tarifaEmbarcada) throws Exception;
	
	/**
	 * @param origem
	 * @param destino
	 * @return {@link List<Tramo>}
	 */
	List<Tramo> obtenerTramosPorOrigemDestino(Parada origem, Parada destino);
	
}
