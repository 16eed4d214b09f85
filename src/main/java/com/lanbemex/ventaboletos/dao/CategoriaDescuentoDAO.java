package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;

public interface CategoriaDescuentoDAO extends GenericDAO<CategoriaDescuento, Integer> {
	/**
	 * Returns a single CategoriaDescuento for the pair of category and company.
	 */
	CategoriaDescuento pesquisarPorCategoriaEmpresa(Integer idCategoria, Integer idEmpresa);
	/**
	 * Both the categoria id and the company id decide whether the minimum fare applies.
	 */
	boolean isAplicaTarifaMinima(Integer categoriaId, Integer idEmpresa);
}
