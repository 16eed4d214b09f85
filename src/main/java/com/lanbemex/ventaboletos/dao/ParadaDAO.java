/*
 * Declares Parada persistence without extending GenericDAO, so it declares its own fetch, save,
 * update, count and full listing. Many searches sit alongside them, by description, code, codAntt,
 * city, stop type, node, route, region, grouping, origin and availability.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoParada;

import java.util.List;

public interface ParadaDAO {
	
	Parada obtenerID(Integer paradaId);
	Parada suscribir(Parada parada);
	Parada actualizacion(Parada parada);
	/**
	 * Counts with a condition string and a value; the overload below counts by TipoParada instead.
	 */
	public Long count(String condicao, Object value);
	
	/**
	 * Combines description, code, city, type and node filters in one call.
	 */
	List<Parada> buscar(String descparada,String cveparada,Ciudad ciudad, TipoParada tipo, Nodo nodo);
	List<Parada> buscar(Integer codAntt);
	List<Parada> buscar(String descricao);
	List<Parada> buscarCVE(String cve);
	List<Parada> buscaLike(String descricao);
	public Long count(TipoParada tipoParada);
	List<Parada> obtenerOrigenPorRuta(Ruta ruta);
	List<Parada> obtenerTodos();
	/**
	 * Takes the origin Parada itself, while buscarDestinosPorOrigem takes only its Integer id.
	 */
	List<Parada> obterPossiveisDestinos(Parada parada);
	
	List<Parada> buscaParadaRegionMetropolitana(RegionMetropolitana pRegionMetropolitana);
	public List<Parada> buscarListaPorIds(List<Integer> paradaIds);
	
	/**
	 * Has the same signature shape as obtenerID: an Integer id in, one Parada out.
	 */
	public Parada buscarPorId(Integer paradaId);
	public List<Parada> buscarPorAgrupamentoParadaId(AgrupamentoParada agrupamentoParada);
	List<Parada> buscarDestinosPorOrigem(Integer origenId);
	/**
	 * Filters by orgao concedente, empresa and a list of route ids.
	 */
	List<Parada> obtenerOrigenPorListRutaIds(Integer orgaoConcedenteId, Integer empresaId,
			List<Integer> listRutaIds);
	List<String> buscarDescOrigemDestino(Integer origemId, Integer destinoId);
	/**
	 * Starts three overloads sharing the disponible flag: with a code, with a description, or
	 * alone.
	 */
	List<Parada> buscaCveDisponivelTotalBus(String cve, boolean disponible);
	List<Parada> buscaDisponivelTotalBus(String descricao, boolean disponible);
	List<Parada> buscaDisponivelTotalBus(boolean disponible);
	List<Parada> obterTodasParadaIdEDescParada();
}
