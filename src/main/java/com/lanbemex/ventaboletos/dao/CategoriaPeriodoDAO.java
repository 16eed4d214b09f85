/*
 * Data access contract for CategoriaPeriodo entities keyed by Integer, with two list lookups: one
 * driven by a CategoriaPeriodo and one by its CategoriaDescuento.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;

import java.util.List;

public interface CategoriaPeriodoDAO extends GenericDAO<CategoriaPeriodo, Integer> {

	/**
	 * Takes a whole CategoriaPeriodo as the search input instead of separate bounds.
	 */
	List<CategoriaPeriodo> buscarPeriodoIntervalo(CategoriaPeriodo categoriaPeriodo);

	/**
	 * Takes the CategoriaDescuento entity, not its id.
	 */
	List<CategoriaPeriodo> obtenerPorCategoriaDescuento(CategoriaDescuento categoriaDescuento);
}
