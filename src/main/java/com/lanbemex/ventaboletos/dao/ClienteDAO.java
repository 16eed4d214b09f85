/*
 * Data access contract for Cliente entities keyed by Integer, adding lookups by text, by
 * documento, by email and two overloads by numeroFidelidade.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.util.List;

public interface ClienteDAO extends GenericDAO<Cliente, Integer> {

	List<Cliente> buscar(String texto);

	/**
	 * This overload also takes an Empresa; the one below takes only the number string.
	 */
	Cliente buscarPorNumeroFidelidade(String numeroFidelidade, Empresa empresa);

	/**
	 * Returns a list, so a documento is not assumed to match just one Cliente.
	 */
	public List<Cliente> buscarPorDocumento(String documento);

	/**
	 * Returns a single Cliente, unlike the list-returning lookups by documento and email.
	 */
	public Cliente buscarPorNumeroFidelidade(String numeroFidelidade);

	public List<Cliente> buscarPorEmail(String email);

}
