/*
 * Service contract for CategoriaPeriodo on GenericService, with two list queries.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;

import java.util.List;

public interface CategoriaPeriodoService extends GenericService<CategoriaPeriodo, Integer> {

	/**
	 * Takes a CategoriaPeriodo as the search criterion and returns a list of them.
	 */
	List<CategoriaPeriodo> buscarPeriodoIntervalo(CategoriaPeriodo categoriaPeriodo);
	
	List<CategoriaPeriodo> obtenerPorCategoriaDescuento(CategoriaDescuento categoriaDescuento);

}
