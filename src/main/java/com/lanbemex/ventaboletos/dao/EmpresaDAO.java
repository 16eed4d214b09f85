/*
 * Declares its own contract for Empresa without extending GenericDAO. It combines CRUD with
 * Integer ids, several filtered searches and upkeep of InscricaoEstadual rows. It also offers add
 * and remove pairs for ComEmpCategoria, ComEmpFormapago and ComEmpTipoEventoExtra, and overloads
 * suscribir and actualizacion for ComEmpConferencia.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ComEmpCategoria;
import com.lanbemex.ventaboletos.entidad.ComEmpConferencia;
import com.lanbemex.ventaboletos.entidad.ComEmpFormapago;
import com.lanbemex.ventaboletos.entidad.ComEmpTipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

public interface EmpresaDAO {

	public List<Empresa> obtenerTodos();
	
	public Empresa obtenerID(Integer id);
	
	public Empresa suscribir(Empresa empresa);
	
	public Empresa actualizacion(Empresa empresa);
	
	public Long count(String campo, Object resposta);

	/**
	 * Takes both a list of Empresa and Integer ids as varargs, so callers may pass no ids at all,
	 * in which case ids is an empty array.
	 */
	public List<Empresa> buscarTodosExceto(List<Empresa> empresas, Integer ...ids);
	public List<Empresa> obtenerIndExternoFalse();
	public List<Empresa> buscar(String nome, Boolean indExterna, Short indTipo);
	public List<Empresa> obtenerIndTipo2();
	public List<Empresa> buscarNotInPuntoVtaComissao(PuntoVenta puntoVenta);
	public List<InscricaoEstadual> buscaInscricoesEstaduais(Empresa empresa);
	public void actualizaInscEstadual(InscricaoEstadual inscricaoEstadual);
	
	/**
	 * 
	 * @param nome
	 * @return a lista de empresas parecidas com o filtro informado.
	 */
	public List<Empresa> buscaLike(String nome);
	
	public List<Empresa> obtenerTodosIncluindoEmpresaTodas();
	
	public ComEmpCategoria adicionarComissaoCategoria(ComEmpCategoria comEmpCategoria);
	public void removerComissaoCategoria(ComEmpCategoria comEmpCategoria);

	public ComEmpFormapago adicionarComissaoFormapago(ComEmpFormapago comEmpFormapago);
	public void removerComissaoFormapago(ComEmpFormapago comEmpFormapago);
	
	public ComEmpTipoEventoExtra adicionarComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra);
	public void removerComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra);
	 
	/**
	 * Overloads the Empresa suscribir and actualizacion above by parameter type, so the static
	 * type of the argument decides which method is called.
	 */
	public ComEmpConferencia suscribir(ComEmpConferencia comEmpConferencia);
	public ComEmpConferencia actualizacion(ComEmpConferencia comEmpConferencia);
	 
	/**
	 * Its throws clause names an unchecked exception, so callers are not required to catch it.
	 */
	public void gerarSeqNumFolioSistema(Integer empresaId, String cveEstado) throws RuntimeException;
	public List<Empresa> buscarEmpresaPtoVtaComissao();
	public boolean isPrimeiraVezLicenca();
	public String buscarNomeEmpresa(Integer empresaId);
}
