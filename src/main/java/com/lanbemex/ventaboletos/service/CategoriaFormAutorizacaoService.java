/*
 * Service contract for CategoriaFormAutorizacao on top of GenericService, with lookups by category
 * identifier and a save method that returns the saved record.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;

import java.util.List;

public interface CategoriaFormAutorizacaoService extends GenericService<CategoriaFormAutorizacao, Integer> {
	public List<CategoriaFormAutorizacao> obtenerTodosPorCategoria(Integer idCategoria);
	/**
	 * Narrows to one record by both the category and the company identifiers.
	 */
	public CategoriaFormAutorizacao pesquisarPorCategoriaEmpresa(Integer idCategoria, Integer idEmpresa);
	public CategoriaFormAutorizacao salvar(CategoriaFormAutorizacao categoriaFormAutorizacao);
}
