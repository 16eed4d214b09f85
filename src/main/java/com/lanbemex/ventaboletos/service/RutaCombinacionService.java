package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service for route combinations with Integer ids, covering sale checks, section lookups,
 * activation and fare exports.
 */
public interface RutaCombinacionService extends GenericService<RutaCombinacion, Integer> {

	/**
	 * Verifica se a RutaCombinacion mais especifica possui os trechos informados
	 * @param rutaId
	 * @param origemId
	 * @param destinoId
	 */
	public boolean isRutaCombinacionVenda(Integer rutaId, Integer origemId, Integer destinoId);
	
	/**
	 * Obtem todas as rutaCombinacoes de venda das rotas informadas
	 * @param rotas
	 * @return
	 */
	public Set<String> rutasCombinacionVenda(List<Ruta> rotas);
	
	/**
	 * Activates a single combination.
	 */
	public void ativar(RutaCombinacion rc);

	/**
	 * The Boolean flag filters on the active state.
	 */
	public boolean busquedaRutaTramo(Ruta ruta, Tramo tramo, Boolean activo);

	/**
	 * Busca RutaCombinacion para a permutacao de um tramo em uma rota
	 * @param ruta
	 * @param trBuscaOrigemDestino
	 * @return
	 */
	public RutaCombinacion busquedaTramoRutaTramo(Ruta ruta, Tramo trBuscaOrigemDestino);

	/**
	 * Busca RutaCombinacion para a permutacao de um trecho em uma rota
	 * @param ruta
	 * @param origem
	 * @param destino
	 * @return
	 */
	public RutaCombinacion busquedaTramoRutaOrigemDestino(Ruta ruta, Parada origem, Parada destino);

	/**
	 * Busca RutaCombinacion para a permutacao de um trecho em uma rota
	 * @param rutaId
	 * @param origemId
	 * @param destinoId
	 * @return
	 */
	public RutaCombinacion busquedaTramoRutaOrigemDestino(Integer rutaId, Integer origemId, Integer destinoId);

	/**
	 * Busca um tramo que corresponda a uma permutacao origem-destino de um trecho
	 * de uma ruta.
	 * 
	 * @param ruta
	 * @param origem
	 * @param destino
	 * @return
	 */
	public Tramo busqueda(Ruta ruta, Parada origem, Parada destino);

	public List<RutaCombinacion> obtenerPorRuta(Ruta ruta);

	public boolean buscarRutaCombinacionExisteTramo(Tramo tramo);

	/**
	 * Deletes every combination of the route and returns the number removed.
	 */
	int borrarCombinaciones(Ruta ruta);

	/**
	 * Activates the combination of one section within a route.
	 */
	void activar(Ruta ruta, Tramo trBuscaOrigemDestino);
	
	/**
	 * Fare search across every listed filter; the rows come back as untyped objects.
	 */
	public List<Object> pesquisaTarifaObj(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas, 
			List<ClaseServicio> lsAddRmvClaseServico, List<Categoria> lsAddRmvCategoria, 
			List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta,
			List<VigenciaTarifa> lsAddRmvVigenciaTarifa, List<OrgaoConcedente> lsAddRmvOrgaoConcedente);

	/**
	 * Same filters as pesquisaTarifaObj, for boarding fares.
	 */
	public List<Object> pesquisaTarifaEmbObj(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas, 
			List<ClaseServicio> lsAddRmvClaseServico, List<Categoria> lsAddRmvCategoria, 
			List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta,
			List<VigenciaTarifa> lsAddRmvVigenciaTarifa, List<OrgaoConcedente> lsAddRmvOrgaoConcedente);

	/**
	 * Builds the fare scale as an HSSF spreadsheet, the legacy Excel format.
	 */
	HSSFWorkbook gerarTarifaEscala(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas, List<ClaseServicio> lsAddRmvClaseServico,
			List<Categoria> lsAddRmvCategoria, List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta,
			List<VigenciaTarifa> lsAddRmvVigenciaTarifa);
	
	/**
	 * Unlike gerarTarifaEscala, categories and point-of-sale types must be passed as ArrayList and
	 * there is no orgao filter.
	 */
	HSSFWorkbook gerarTarifaOficialEscala(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas, List<ClaseServicio> lsAddRmvClaseServico,
			ArrayList<Categoria> lsAddRmvCategoria, List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas,
			ArrayList<TipoPuntoVenta> lsAddRmvTipoPuntoVenta, List<VigenciaTarifa> lsAddRmvVigenciaTarifa);
	

	/**
	 * Obtem as tarifas oficiais(valores fixos e rotas oficiais)
	 * 
	 * @param lsAddRmvMonedas
	 * @param lsAddRmvMarcas
	 * @param lsAddRmvClaseServico
	 * @param lsAddRmvCategoria
	 * @param lsAddRmvEmpresas
	 * @param lsAddRmvRutas
	 * @param lsAddRmvTipoPuntoVenta
	 * @param lsAddRmvVigenciaTarifa
	 * @return
	 */
	List<Object> pesquisaTarifaOficialObj(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas, List<ClaseServicio> lsAddRmvClaseServico,
			ArrayList<Categoria> lsAddRmvCategoria, List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas,
			ArrayList<TipoPuntoVenta> lsAddRmvTipoPuntoVenta, List<VigenciaTarifa> lsAddRmvVigenciaTarifa);

	/**
	 * Verifica se existe RutaCombinacao para o Tramo.
	 * @param tramo
	 * @return
	 */
	boolean existeTramo(Tramo tramo);
}
