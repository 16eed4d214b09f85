/*
 * Declares the operations callers use on Ruta entities, and it does not extend GenericService.
 * Most methods return List<Ruta> filtered by ClaseServicio, Empresa, OrgaoConcedente, route
 * number, id arrays or a search term. Writes come through suscribir and actualizacion, which take
 * a Ruta together with its ParadaSecuencia list, and through borrar. A few queries return RutaVO
 * or ParadaSecuenciaCombinacaoLinha items instead of entities.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.ParadaSecuenciaCombinacaoLinha;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.util.List;

public interface RutaService{

	Parada getDestino(Ruta ruta);

	Parada getOrigem(Ruta ruta);

	List<Ruta> buscarPorClaseServicio(ClaseServicio clase);
	
	List<Ruta> buscarPorClaseServicioEmpresa(ClaseServicio clase,Empresa empresa);

	List<Ruta> buscar(String nomeRuta, ClaseServicio claseServicio, Boolean nomeObrigatorio);

	List<Ruta> obtenerPorEmpresa(Empresa empresa);

	/**
	 * Varargs, so callers may pass ids one by one, as an array, or none at all, whereas
	 * buscarTodosEstos and buscarPorIds require an Integer[].
	 */
	List<Ruta> buscarTodosExceto(Integer... ids);
	
	List<Ruta> buscarNumRuta(String numRuta);

	void borrar(Ruta e) throws RegistroConDependenciaException;

	boolean paradaExisteEnLaRuta(Parada parada, Ruta ruta);

	/**
	 * The route and its stop sequence go in one call, and BusinessException is checked, so every
	 * caller must catch or declare it.
	 */
	Ruta actualizacion(Ruta ent, List<ParadaSecuencia> paradasSecuencia) throws BusinessException;

	List<Ruta> obtenerTodos();
	
	Ruta obtenerID(Integer id);

	Ruta suscribir(Ruta ent, List<ParadaSecuencia> legs) throws BusinessException;

	void generarCombinacion(Ruta ruta) throws BusinessException;

	List<RutaVO> buscaRutaPorNumeroSemDadoRepetido(String numRuta);

	List<RutaVO> buscaRutaParadas(Integer rotaId);

	List<Ruta> buscaRuta(String termino);

	List<Ruta> buscaRuta(String termino, OrgaoConcedente orgao);
	
	List<Ruta> buscaRutasFromOrgao(OrgaoConcedente orgao);

	List<Ruta> buscaSomenteRutasFromOrgao(OrgaoConcedente orgao);

	List<Ruta> buscarTodosEstos(Integer[] ids);

	List<Ruta> buscarRutasPorEmpresas(List<Empresa> empresas);

	Integer getNumSecuenciaOrigen(Integer rutaId, Integer paradaId);

	Integer getNumSecuenciaDestino(Integer rutaId, Integer paradaId);
	
	List<ParadaSecuenciaCombinacaoLinha> verificarSeqRutaNaoGerada(Ruta ruta, List<ParadaSecuencia> paradasSecuencia);

	List<Ruta> buscarRutasPorEmpresaOrgaoConcedente(Empresa empresa, OrgaoConcedente orgaoConcedente);

	/**
	 * Declared to throw plain Exception, so any checked exception can reach the caller, and the
	 * boolean result is the only other outcome.
	 */
	boolean cambiarParadaRuta(Ruta ruta, Parada paradaAntiga, Parada nuevaParada, String descripcionParada)
			throws Exception;

	Parada validaParada(String descripcionParada, Parada paradaAntiga) throws Exception;

	List<Ruta> buscaLikeComboBox(String termino);

	List<Ruta> buscarPorIds(Integer[] ids);

	List<Ruta> buscarPorOrgaoEcasetaPeaje(OrgaoConcedente orgao, Integer[] casetas);

	List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteParadaIds(Empresa empresa, OrgaoConcedente orgao,
			Integer[] paradaIds);

	/**
	 * Overload of buscarPorOrgaoEcasetaPeaje that differs only by the trailing Empresa argument.
	 */
	List<Ruta> buscarPorOrgaoEcasetaPeaje(OrgaoConcedente orgao, Integer[] casetas, Empresa empresa);

	List<Ruta> buscarRutasPorEmpresaOrgaoConcedenteClaseServicio(Empresa empresa, OrgaoConcedente orgao,
			ClaseServicio claseServicio);

	List<Ruta> obterTodasRutasRetornandoRutaIdIdAndNome();
}
