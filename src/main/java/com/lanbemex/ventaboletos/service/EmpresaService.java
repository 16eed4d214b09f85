/*
 * Declares the company service with its own CRUD instead of extending GenericService, plus
 * filtered and LIKE searches and state tax registrations. It also covers commission settings by
 * category, payment form and extra event type, and license tokens. Saving can throw
 * BusinessException and deletion can throw RegistroConDependenciaException, so callers of those
 * two must handle the checked exceptions.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ComEmpCategoria;
import com.lanbemex.ventaboletos.entidad.ComEmpConferencia;
import com.lanbemex.ventaboletos.entidad.ComEmpFormapago;
import com.lanbemex.ventaboletos.entidad.ComEmpTipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

public interface EmpresaService {

	List<Empresa> obtenerTodos();
	Empresa      obtenerID(Integer id);
    Empresa      suscribirActualizacion(Empresa empresa) throws BusinessException;
	void         borrar(Empresa empresa) throws RegistroConDependenciaException;
	List<Empresa> buscar(String nombempresa, Boolean indExterna, Short indTipo);
	/**
	 * Takes both a list of companies and a varargs of integer ids, so it can be called with one id
	 * or several.
	 */
	List<Empresa> buscarTodosExceto(List<Empresa> empresas, Integer... oneOrMoreEmpresas);
	List<Empresa> obtenerIndExternoFalse();
	List<Empresa> obtenerIndTipo2();
	List<Empresa> buscarNotInPuntoVtaComissao(PuntoVenta puntoVenta);
	List<InscricaoEstadual> buscaInscricoesEstaduais(Empresa empresa);
	void actualizaInscEstadual(InscricaoEstadual inscricaoEstadual);
	List<Empresa> buscaLike(String like);
	/**
	 * Each of the three commission kinds has an add method that returns the entity and a void
	 * remove method taking the same type.
	 */
	ComEmpCategoria adicionarComissaoCategoria(ComEmpCategoria comEmpCategoria);
	void removerComissaoCategoria(ComEmpCategoria comEmpCategoria);
	ComEmpFormapago adicionarComissaoFormapago(ComEmpFormapago comEmpFormapago);
	void removerComissaoFormapago(ComEmpFormapago comEmpFormapago);
	ComEmpTipoEventoExtra adicionarComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra);
	void removerComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra);
	List<Empresa> obtenerTodosIncluindoEmpresaTodas();
	/**
	 * One method covers saving a ComEmpConferencia and returns the resulting entity.
	 */
	ComEmpConferencia suscribirOrActualizacion(ComEmpConferencia comEmpConferencia);
	List<Empresa> buscarEmpresaPtoVtaComissao();
	
	/**
	 * Returns an Integer result and takes no arguments.
	 */
	Integer atualizarLicencaEmpresasPrimeiraVez();
	/**
	 * Takes a company list and returns a list of the same type, for filtering by license validity.
	 */
	List<Empresa> filtrarApenasEmpresasLicencaValida(List<Empresa> empresas);
	String token(Empresa empresa);
	/**
	 * Returns a String rather than a boolean, so callers must interpret the text of the token
	 * check.
	 */
	String validarTokenLicensa(Empresa empresa, String token);
	
	String buscarNomeEmpresa(Integer empresaId);
}
