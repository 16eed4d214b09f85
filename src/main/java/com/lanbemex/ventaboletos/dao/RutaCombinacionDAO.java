/*
 * Declares queries over RutaCombinacion records on top of GenericDAO with an Integer id. Most of
 * them take a Ruta together with a Tramo, or with an origin Parada and a destination Parada. The
 * results are a boolean, a single RutaCombinacion or Tramo, or a list. borrarCombinaciones and
 * activar act on a Ruta instead of only reading it. The pesquisaTarifa methods take parallel
 * filter lists and return untyped Object rows or tariff value objects, while the Escala variants
 * take their ids as Strings.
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
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaEscalaGroupVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaEscalaVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaOficialEscalaGroupVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaOficialEscalaVO;

import java.util.List;
import java.util.Set;

public interface RutaCombinacionDAO extends GenericDAO<RutaCombinacion, Integer> {

	/**
	 * Faz a busca da combinacao dados ruta e tramo
	 * 
	 * @param ruta
	 * @param tramo
	 * @param aplicarFiltroActivo
	 *            Se true aplicamos o filtro do activo. Se false nao aplicamos o
	 *            filtro
	 */
	boolean busquedaRutaTramo(Ruta ruta, Tramo tramo, Boolean aplicarFiltroActivo);

	/**
	 * Returns the RutaCombinacion itself for the same Ruta and Tramo pair that busquedaRutaTramo
	 * only answers with a boolean.
	 */
	RutaCombinacion busquedaTramoRutaTramo(Ruta ruta, Tramo tramo);

	Tramo busqueda(Ruta ruta, Parada origen, Parada destino);

	/**
	 * This overload takes the Ruta and Parada entities, and the next one takes their Integer ids.
	 */
	RutaCombinacion busquedaTramoRutaOrigemDestino(Ruta ruta, Parada origen, Parada destino);

	RutaCombinacion busquedaTramoRutaOrigemDestino(Integer rutaId, Integer origenId, Integer destinoId);

	List<RutaCombinacion> obtenerPorRuta(Ruta ruta);

	boolean buscarRutaCombinacionExisteTramo(Tramo tramo);

	List<Tramo> tramosFaltantes(Integer rutaId);

	int borrarCombinaciones(Ruta ruta);

	void activar(Ruta ruta, Tramo tramo);

	/**
	 * Returns List<Object>, so the implementation sets the shape of each row and callers must cast
	 * it. pesquisaTarifaEmbObj takes the same nine filter lists.
	 */
	List<Object> pesquisaTarifaObj(List<Moneda> lsMoneda, List<Marca> lsMarca, List<ClaseServicio> lsClaseServicio,
			List<Categoria> lsCategoria, List<Empresa> lsEmpresa, List<Ruta> lsRuta, List<TipoPuntoVenta> lsTipoPuntoVenta, List<VigenciaTarifa> vigencias, List<OrgaoConcedente> orgaos);

	List<Object> pesquisaTarifaEmbObj(List<Moneda> lsMoneda, List<Marca> lsMarca, List<ClaseServicio> lsClaseServicio,
			List<Categoria> lsCategoria, List<Empresa> lsEmpresa, List<Ruta> lsRuta, List<TipoPuntoVenta> lsTipoPuntoVenta, List<VigenciaTarifa> vigencias, List<OrgaoConcedente> orgaos);

	/**
	 * Takes each id as a String, unlike the group variants, which take entity lists.
	 */
	List<TarifaEscalaVO> pesquisaTarifaEscalaObj(String rutaId, String monedaId, String vigenciaId, String marcaId);

	List<TarifaEscalaGroupVO> pesquisaTarifaGroupObj(List<Moneda> lsMoneda, List<Marca> lsMarca,
			List<ClaseServicio> lsClaseServicio, List<Categoria> lsCategoria, List<Empresa> lsEmpresa,
			List<Ruta> lsRuta, List<TipoPuntoVenta> lsTipoPuntoVenta, List<VigenciaTarifa> vigencias);

	List<TarifaOficialEscalaVO> pesquisaTarifaOficialEscalaObj(String rutaId, String monedaId, String vigenciaId,
			String marcaId);

	/**
	 * Unlike pesquisaTarifaGroupObj, the two oficial list variants take no Categoria or
	 * TipoPuntoVenta list.
	 */
	List<TarifaOficialEscalaGroupVO> pesquisaTarifaOficialGroupObj(List<Moneda> lsMoneda, List<Marca> lsMarca,
			List<ClaseServicio> lsClaseServicio, List<Empresa> lsEmpresa, List<Ruta> lsRuta, List<VigenciaTarifa> vigencias);

	List<Object> pesquisaTarifaOficialObj(List<Moneda> lsMoneda, List<Marca> lsMarca, List<ClaseServicio> lsClaseServicio,
			List<Empresa> lsEmpresa, List<Ruta> lsRuta, List<VigenciaTarifa> vigencias);

	boolean existeTramo(Tramo tramo);

	/**
	 * This overload adds a ClaseServicio to the Tramo check.
	 */
	boolean existeTramo(Tramo tramo, ClaseServicio clase);

	boolean isRutaCombinacionVenda(Integer rutaId, Integer paradaOrigenId, Integer paradaDestinoId);

	/**
	 * Takes a whole list of Ruta and returns a Set of Strings. isRutaCombinacionVenda instead
	 * answers with a boolean for one ruta, origin and destination id triple.
	 */
	Set<String> rutasCombinacionVenda(List<Ruta> rutas);
}
