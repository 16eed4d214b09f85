/*
 * Service contract for ClaseServicio, with name, exclusion and company-based list queries.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.util.List;

public interface ClaseServicioService extends GenericService<ClaseServicio, Integer> {
	public List<ClaseServicio> buscarPorNome(Integer idClaseServicio, String nomeClaseServicio);
	/**
	 * Varargs parameter, so zero or more ids may be passed, or an Integer array.
	 */
	public List<ClaseServicio> buscarTodosExceto(Integer ... idClaseServicio);
	public List<ClaseServicio> buscarPorEmpresasDoUsuario(List<Empresa> empresas);
}
