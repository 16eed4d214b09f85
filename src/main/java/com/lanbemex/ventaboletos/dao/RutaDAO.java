/*
 * Declares lookups that return Ruta entities, RutaVO views or a single Parada, plus one update, on
 * top of GenericDAO with an Integer id. The filters combine Tramo, ClaseServicio, Empresa,
 * OrgaoConcedente, route number strings, name fragments and id arrays in several ways.
 * updateAsientosVendibles is the only method here that returns void.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.util.List;

public interface RutaDAO extends GenericDAO<Ruta, Integer> {

	public List<Ruta> buscarPorTramo(Tramo t);

	List<Ruta> buscarPorClaseServicio(ClaseServicio claseServicio);

	List<Ruta> buscarPorClaseServicioEmpresa(ClaseServicio claseServicio, Empresa empresa);

	List<Ruta> buscar(String nombreLike, ClaseServicio clase, Boolean nomeObrigatorio);

	List<Ruta> obtenerPorEmpresa(Empresa empresa);

	/**
	 * buscarTodosExceto takes varargs, while buscarTodosEstos and buscarPorIds take a plain
	 * Integer array. A varargs call with no arguments passes a zero-length array.
	 */
	List<Ruta> buscarTodosExceto(Integer... ids);

	List<Ruta> buscarTodosEstos(Integer[] ids);

	List<Ruta> buscarNumRuta(String numeroRuta);

	/**
	 * buscarOrigen and buscarDestino each return one Parada for a Ruta, not a list.
	 */
	Parada buscarOrigen(Ruta ruta);

	Parada buscarDestino(Ruta ruta);

	public List<RutaVO> buscaRutaPorNumeroSemDadoRepetido(String numeroRuta);

	public List<RutaVO> buscaRutaParadas(Integer idRuta);

	public List<Ruta> buscaRuta(String numeroRuta);

	List<Ruta> buscaRuta(String numeroRuta, OrgaoConcedente orgao);

	List<Ruta> buscaRutasFromOrgao(OrgaoConcedente orgao);

	List<Ruta> buscaSomenteRutasFromOrgao(OrgaoConcedente orgao);

	public List<Ruta> buscarPorRutaPorEmpresas(List<Empresa> empresas);

	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedente(Empresa empresa, OrgaoConcedente orgaoConcedente);

	List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteParadaIds(Empresa empresa, OrgaoConcedente orgaoConcedente,
			Integer[] paradaIds);

	/**
	 * Takes the Ruta and two Tramo values and returns nothing.
	 */
	void updateAsientosVendibles(Ruta ruta, Tramo tramo1, Tramo tramo2);

	List<Ruta> buscarRutasVendaEmbarcada(List<Integer> empresasIds, Integer rutaId, String numeroLinha,
			String descRuta, ClaseServicio clase);

	List<Ruta> buscaLikeComboBox(String filtro);

	List<Ruta> buscarPorIds(Integer[] ids);

	public List<Ruta> buscarPorOrgaoEcasetaPeaje(OrgaoConcedente orgao, Integer[] ids, Empresa empresa);

	public List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteClaseServicio(Empresa empresa,
			OrgaoConcedente orgaoConcedente, ClaseServicio servicio);

	List<Ruta> obterTodasRutasRetornandoRutaIdIdAndNome();

}
