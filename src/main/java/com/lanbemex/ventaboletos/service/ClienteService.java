/*
 * Service contract for Cliente, with searches by nombre, numeroFidelidade, documento and email.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.util.List;

public interface ClienteService extends GenericService<Cliente, Integer> {
	List<Cliente> buscar(String nombre);
	
	/**
	 * Overloaded: this form also scopes the search to an Empresa, while the next one takes only
	 * the number.
	 */
	Cliente buscarPorNumeroFidelidade(String numeroFidelidade, Empresa empresa);
	Cliente buscarPorNumeroFidelidade(String numeroFidelidade);
	List<Cliente> buscarPorDocumento(String documento);
	List<Cliente> buscarPorEmail(String email);
}
