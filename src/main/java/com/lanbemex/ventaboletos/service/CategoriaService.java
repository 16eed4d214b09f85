/*
 * Service contract for Categoria, adding name-based searches and a listing of visible categories
 * to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;

import java.util.List;

public interface CategoriaService extends GenericService<Categoria, Integer> {
	List<Categoria> buscar(String nombre);

	/**
	 * Single-result counterpart of buscar, taking the same String parameter.
	 */
	Categoria buscarUmaCategoria(String nombre);

	List<Categoria> buscarCategoriaPesquisada(String nombre);

	List<Categoria> buscarCategoriaOrgaoConcedente(String nombre);
	
	List<Categoria> obtenerTodasCategoriasVisibles();
}
