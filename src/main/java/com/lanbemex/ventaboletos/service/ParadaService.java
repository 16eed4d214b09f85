package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

/**
 * The Interface ParadaService.
 */
public interface ParadaService {
	
	/**
	 * Looks the stop up by numeric id.
	 */
	Parada obtenerID(Integer codigo);
	
	/**
	 * suscribir o actualizar.
	 */
	public Parada suscribirActualizar(Parada entidad) throws BusinessException;
	
	/**
	 * Borrar parada.
	 *
	 * @param entidad the parada
	 */
	void borrar(Parada entidad) throws RegistroConDependenciaException;
	
	/**
	 * retorna lista de paradas de origem por descricao, cidade, tipo de parada e nodo.
	 *
	 * @param descParada nombre do origem
	 * @param regID 
	 * @param cidade 
	 * @param tipoParada 
	 * @param nodo 
	 * @return retorna lista de todas las paradas de origem que contiene la descripcion
	 */
	List<Parada> buscar(String descParada, String regID, Ciudad cidade, TipoParada tipoParada, Nodo nodo);
	
	/**
	 * retorna lista de paradas de origem por codigo.
	 *
	 * @param cveParada
	 * @return retorna lista de todas las paradas de origem que contiene el codigo
	 */
	List<Parada> buscarCVE(String cveParada);
	
	/**
	 * retorna lista de paradas de origem por codigo y/o por descripcion.
	 *
	 * @param regID
	 * @return retorna lista de todas las paradas de origem que contiene el codigo o descripcion
	 */
	List<Parada> buscar(String regID);
	
	/**
	 * Método crado para buscar parada por cve nombre e NodoID(com o metodo like)
	 */
	List<Parada> buscaLike(String regID);
	
	/**
	 * retorna lista de las Paradas de la ruta en cuestion.
	 *
	 * @param ruta the ruta
	 * @return lista de las Paradas de la ruta
	 */
	List<Parada> obtenerOrigenPorRuta(Ruta ruta);
	
	/**
	 * retorna lista de la Paradas.
	 *
	 * @return lista de las Paradas
	 */
	List<Parada> obtenerTodos();
	
	/**
	 * Destinations that can be reached from the origin given.
	 */
	public List<Parada> obterPossiveisDestinos(Parada origem);

	List<Parada> buscaParadaRegionMetropolitana(RegionMetropolitana regionMetropolitana);

	List<Parada> buscarPorAgrupamentoParadaId(AgrupamentoParada agrupamentoParada);
	
	/**
	 * Uses the origin id, not the entity.
	 */
	public List<Parada> buscarDestinosPorOrigem(Integer origemId);
	
	/**
	 * Origins across a list of route ids, filtered by company and point of sale.
	 */
	public List<Parada> obtenerOrigenPorListRutaIds(Integer orgaoConcendenteId, Integer empresaId, List<Integer> listRuta);
	
	/**
	 * Returns descriptions, not entities.
	 */
	List<String> buscarDescOrigemDestino(Integer origemId, Integer destinoId);

	/**
	 * Searches by key together with a flag for TotalBus availability.
	 */
	List<Parada> buscaCveDisponivelTotalBus(String cveparada, boolean b);

	List<Parada> buscaDisponivelTotalBus(String descparada, boolean b);

	/**
	 * Applies only the flag, with no text filter.
	 */
	List<Parada> buscaDisponivelTotalBus(boolean b);
	
	/**
	 * Only the id and description are populated.
	 */
	List<Parada> obterTodasParadaIdEDescParada();
	
}
